// Stand-in for the AppLovin SDK and MAX (applovin-sdk, not served by any registry here): no network.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}

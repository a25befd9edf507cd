// Stand-in for the AppLovin SDK and MAX (applovin-sdk, not served by any registry here): no network.
// The stand-in never starts it; the app names the class to tell the SDK's screens apart.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}

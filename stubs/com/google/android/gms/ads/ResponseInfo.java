// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
package com.google.android.gms.ads;

public class ResponseInfo {
    /** getMediationAdapterClassName, as the app's code calls it: the stand-in ad comes through no adapter. */
    public String a() {
        return null;
    }
}

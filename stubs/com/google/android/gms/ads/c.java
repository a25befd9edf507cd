// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
// c is LoadAdError under the name the app's code calls; a() is its code, c() its message.
package com.google.android.gms.ads;

import standin.StandInAds;

/**
 * Holds only code and message; the SDK's LoadAdError also carries a domain, a cause and response
 * info.
 */
public class c {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public c(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The load error for an ad unit, or null when a load for it fills. */
    static c forLoad(String adUnitId) {
        String why = StandInAds.failure(adUnitId);
        if (why == null) {
            return null;
        }
        return new c(StandInAds.blankId(adUnitId) ? ERROR_CODE_INVALID_REQUEST : ERROR_CODE_NO_FILL, why);
    }

    public int a() {
        return code;
    }

    public String c() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}

// Stand-in for the AppLovin SDK and MAX (applovin-sdk, not served by any registry here): no network.
// Not an SDK class: the ads and errors the stand-in MAX classes hand to their listeners.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import standin.StandInAds;

public final class MaxStandIn {
    /** MaxErrorCode values. */
    public static final int NO_FILL = 204;
    public static final int FULLSCREEN_AD_NOT_READY = -24;
    public static final int INVALID_AD_UNIT_ID = -5603;

    private MaxStandIn() {
    }

    public static MaxAd ad(String adUnitId, String format) {
        return new MaxAd() {
            @Override
            public String toString() {
                return "MaxAd(stand-in " + format + ", " + adUnitId + ")";
            }
        };
    }

    public static MaxError error(int code, String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public String toString() {
                return "MaxError(" + code + ", " + message + ")";
            }
        };
    }

    /** The error a load for this ad unit fails with, or null when it fills. */
    public static MaxError loadError(String adUnitId) {
        String why = StandInAds.failure(adUnitId);
        if (why == null) {
            return null;
        }
        return error(StandInAds.blankId(adUnitId) ? INVALID_AD_UNIT_ID : NO_FILL, why);
    }
}

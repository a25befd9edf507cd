// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import standin.StandInAds;

public class MobileAds {
    private MobileAds() {
    }

    /** initialize, as the app's code calls it: reports initialised on the main looper. */
    public static void e(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // The status declares nothing, so no adapter states reach the listener.
            StandInAds.post(() -> listener.onInitializationComplete(new InitializationStatus() {
            }));
        }
    }
}

// Stand-in for the AppLovin SDK and MAX (applovin-sdk, not served by any registry here): no network.
// loadAd() reports a placeholder MaxNativeAdView (or a failure) on the main looper.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.impl.mediation.MaxStandIn;
import com.applovin.mediation.MaxError;
import standin.StandInAds;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError error = MaxStandIn.loadError(adUnitId);
        StandInAds.post(() -> {
            MaxNativeAdListener listener = this.listener;
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onNativeAdLoaded(new MaxNativeAdView(context), MaxStandIn.ad(adUnitId, "NATIVE"));
            } else {
                listener.onNativeAdLoadFailed(adUnitId, error);
            }
        });
    }

    /** Answers nothing more after this. */
    public void destroy() {
        listener = null;
    }
}

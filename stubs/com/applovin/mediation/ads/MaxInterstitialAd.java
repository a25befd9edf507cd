// Stand-in for the AppLovin SDK and MAX (applovin-sdk, not served by any registry here): no network.
// loadAd() reports loaded (or failed) on the main looper; showAd() reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.content.Context;
import com.applovin.impl.mediation.MaxStandIn;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import standin.StandInAds;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd loaded;

    /**
     * The context is ignored.
     */
    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError error = MaxStandIn.loadError(adUnitId);
        StandInAds.post(() -> {
            if (error == null) {
                loaded = MaxStandIn.ad(adUnitId, "INTER");
            }
            MaxAdListener listener = this.listener;
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onAdLoaded(loaded);
            } else {
                listener.onAdLoadFailed(adUnitId, error);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    /** Shows the loaded ad once; without one, reports a display failure as the SDK does. */
    public void showAd() {
        MaxAd ad = loaded;
        loaded = null;
        StandInAds.post(() -> {
            MaxAdListener listener = this.listener;
            if (listener == null) {
                return;
            }
            if (ad == null) {
                listener.onAdDisplayFailed(null, MaxStandIn.error(MaxStandIn.FULLSCREEN_AD_NOT_READY, "stand-in ads: no ad loaded"));
                return;
            }
            // Both callbacks run back to back with nothing on screen, while the SDK reports hidden
            // only once the user closes the ad.
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        listener = null;
        loaded = null;
    }
}

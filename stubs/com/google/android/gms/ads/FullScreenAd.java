// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
// Not an SDK class: what the stand-in interstitial and app-open ads share. A load fills at once with a
// placeholder; show() reports shown, impression and dismissed, each posted on the main looper.
package com.google.android.gms.ads;

import android.app.Activity;
import standin.StandInAds;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    protected static <AdT extends FullScreenAd> void load(String adUnitId, AdLoadCallback<AdT> callback, AdT ad) {
        c error = c.forLoad(adUnitId);
        StandInAds.post(() -> {
            if (error == null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Told after each impression: an estimated value in USD micros, from the system property
     * stub.ads.paid.micros (1000, i.e. 0.001 USD, when unset).
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    /**
     * The activity is ignored and nothing is drawn; all callbacks run in one posted task, so
     * dismissal follows at once, and every later show() repeats them.
     */
    public void show(Activity activity) {
        StandInAds.post(() -> {
            FullScreenContentCallback callback = this.callback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            OnPaidEventListener paid = this.paidListener;
            if (paid != null) {
                paid.onPaidEvent(new AdValue(1, "USD", Long.getLong("stub.ads.paid.micros", 1000L)));
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}

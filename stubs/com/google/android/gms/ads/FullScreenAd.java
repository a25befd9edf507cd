// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
// Not an SDK class: what the stand-in interstitial and app-open ads share. A load fills at once with a
// placeholder; show() reports shown, impression and dismissed, each posted on the main looper.
package com.google.android.gms.ads;

import android.app.Activity;
import standin.StandInAds;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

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

    /** Accepted; the stand-in ad earns nothing, so the listener is never called. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void show(Activity activity) {
        StandInAds.post(() -> {
            FullScreenContentCallback callback = this.callback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}

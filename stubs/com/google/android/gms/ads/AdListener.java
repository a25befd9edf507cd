// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(c error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}

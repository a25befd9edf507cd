// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdFailedToShowFullScreenContent.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}

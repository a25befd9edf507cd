// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

/**
 * Unlike the SDK's NativeAd, no advertiser, price, store, rating or images getters.
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    /** Stand-in: the NativeAdView showing this ad reports its impression here. */
    protected void onShownInView() {
    }

    /** Stand-in: the NativeAdView showing this ad reports a tap on one of its asset views here. */
    protected void onClickedInView() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}

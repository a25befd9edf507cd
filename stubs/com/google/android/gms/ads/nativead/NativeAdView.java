// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
// A plain FrameLayout that keeps the asset views the app registers and the ad it binds; binding an ad reports
// its impression (posted, once the view is in place), and a tap on a registered asset view reports a click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import standin.StandInAds;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View iconView;
    private View callToActionView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (ad == null) {
            return;
        }
        for (View view : new View[] {headlineView, bodyView, iconView, callToActionView, mediaView}) {
            if (view != null) {
                view.setOnClickListener(v -> ad.onClickedInView());
            }
        }
        // Posted once per binding whatever the view's visibility; the SDK records an impression
        // only once the ad is actually shown on screen.
        StandInAds.post(ad::onShownInView);
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}

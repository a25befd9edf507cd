// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
// A native load fills at once with a placeholder ad: headline, body and call to action in plain words, no
// icon and no media (nothing is fetched). Its first binding into a NativeAdView reports an impression, and a
// tap on an asset view a click, to the AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import standin.StandInAds;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * The request is ignored.
     */
    public void loadAd(AdRequest request) {
        c error = c.forLoad(adUnitId);
        StandInAds.post(() -> {
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            if (nativeListener != null) {
                nativeListener.onNativeAdLoaded(new PlaceholderAd(adListener));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * The context is ignored.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private static final class PlaceholderAd extends NativeAd {
        private final AdListener adListener;
        private boolean impressed;

        PlaceholderAd(AdListener adListener) {
            this.adListener = adListener;
        }

        @Override
        protected void onShownInView() {
            if (!impressed && adListener != null) {
                impressed = true;
                adListener.onAdImpression();
            }
        }

        @Override
        protected void onClickedInView() {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public String getHeadline() {
            return StandInAds.TITLE;
        }

        @Override
        public String getBody() {
            return StandInAds.BODY;
        }

        @Override
        public String getCallToAction() {
            return StandInAds.ACTION;
        }

        @Override
        public NativeAd.Image getIcon() {
            return null;
        }

        @Override
        public MediaContent getMediaContent() {
            return null;
        }

        /**
         * Releases nothing, whereas the SDK's destroy frees the ad's resources.
         */
        @Override
        public void destroy() {
        }
    }
}

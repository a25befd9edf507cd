// Stand-in for the AppLovin SDK and MAX (applovin-sdk, not served by any registry here): no network.
// The placeholder native ad: title, body and advertiser in plain words, an empty icon, and empty media and
// options groups; nothing is fetched.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import standin.StandInAds;

public class MaxNativeAdView extends FrameLayout {
    private final LinearLayout mainView;
    private final TextView titleTextView;
    private final TextView advertiserTextView;
    private final TextView bodyTextView;
    private final ImageView iconImageView;
    private final FrameLayout mediaContentViewGroup;
    private final FrameLayout optionsContentViewGroup;

    MaxNativeAdView(Context context) {
        super(context);
        mainView = new LinearLayout(context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        iconImageView = new ImageView(context);
        titleTextView = text(context, StandInAds.TITLE);
        // Always reads "Ad", where the SDK shows the ad's advertiser.
        advertiserTextView = text(context, "Ad");
        bodyTextView = text(context, StandInAds.BODY);
        mediaContentViewGroup = new FrameLayout(context);
        optionsContentViewGroup = new FrameLayout(context);
        mainView.addView(iconImageView);
        mainView.addView(titleTextView);
        mainView.addView(advertiserTextView);
        mainView.addView(bodyTextView);
        mainView.addView(mediaContentViewGroup);
        mainView.addView(optionsContentViewGroup);
        addView(mainView);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getAdvertiserTextView() {
        return advertiserTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public View getMainView() {
        return mainView;
    }

    public ViewGroup getMediaContentViewGroup() {
        return mediaContentViewGroup;
    }

    public ViewGroup getOptionsContentViewGroup() {
        return optionsContentViewGroup;
    }

    /** The stand-in ad has no media view of its own. */
    public View getMediaContentView() {
        return null;
    }

    /** The stand-in ad has no options view of its own. */
    public View getOptionsContentView() {
        return null;
    }
}

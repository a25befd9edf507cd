package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the parts of a native ad card: the icon, headline, call-to-action button, body text and
 * the NativeAdView that wraps them, inside a CardView root.
 */
public final class SpeedBoosterSuperAdBannerBigBinding implements ViewBinding {
    @NonNull
    public final Button callToActionButton;
    @NonNull
    public final TextView headlineText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final CardView root;

    public SpeedBoosterSuperAdBannerBigBinding(@NonNull CardView cardView
        , @NonNull ImageView imageView, @NonNull TextView textView,
        @NonNull Button button, @NonNull NativeAdView nativeAdView
        , @NonNull TextView textView2) {
        this.root = cardView;
        this.iconImage = imageView;
        this.headlineText = textView;
        this.callToActionButton = button;
        this.nativeAdView = nativeAdView;
        this.bodyText = textView2;
    }

    @NonNull
    public static SpeedBoosterSuperAdBannerBigBinding bind(@NonNull View view) {
        int childViewById;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.ad_app_icon);
        if (imageView != null) {
            childViewById = R.id.ad_body;
            TextView textView =
                ViewBindings.findChildViewById(view, R.id.ad_body);
            if (textView != null) {
                childViewById = R.id.ad_call_to_action;
                Button button =
                    ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
                if (button != null) {
                    // The NativeAdView is found by searching under the root like the other
                    // children, so the card root itself is not the ad view.
                    childViewById = R.id.ad_ad_view;
                    NativeAdView nativeAdView =
                        ViewBindings.findChildViewById(view,
                            R.id.ad_ad_view);
                    if (nativeAdView != null) {
                        childViewById = R.id.ad_headline;
                        TextView textView2 =
                            ViewBindings.findChildViewById(view,
                                R.id.ad_headline);
                        if (textView2 != null) {
                            return new SpeedBoosterSuperAdBannerBigBinding((CardView) view,
                                imageView, textView, button, nativeAdView,
                                textView2);
                        }
                    }
                }
            }
        } else {
            // This branch keeps the id definitely assigned for the throw when the icon is missing.
            childViewById = R.id.ad_app_icon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view
            .getResources().getResourceName(childViewById)));
    }

    @NonNull
    public static SpeedBoosterSuperAdBannerBigBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpeedBoosterSuperAdBannerBigBinding inflate(@NonNull LayoutInflater layoutInflater
        , @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach false so that the returned root is the CardView that bind casts.
        View inflate = layoutInflater.inflate(R.layout.speed_booster_super_ad_banner_big,
            viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.root;
    }
}

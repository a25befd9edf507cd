/*
 * Holds the views of the speed_booster_super_ad_banner_big layout: a CardView root and five views
 * found beneath it. These are an app icon, body and headline text views, a call-to-action button
 * and a NativeAdView. Callers inflate the layout or pass an existing root to bind, which resolves
 * all five children by ID and rejects a layout missing any of them. As a result, every field is
 * non-null once construction returns. The fields are final and set once in the constructor.
 */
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

public final class SpeedBoosterSuperAdBannerBigBinding implements ViewBinding {
    @NonNull
    public final Button callToActionButton;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final TextView headlineText;
    @NonNull
    public final CardView root;

    public SpeedBoosterSuperAdBannerBigBinding(@NonNull CardView rootView
        , @NonNull ImageView iconImage, @NonNull TextView bodyText,
        @NonNull Button callToActionButton, @NonNull NativeAdView nativeAdView
        , @NonNull TextView headlineText) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
        this.nativeAdView = nativeAdView;
        this.headlineText = headlineText;
    }

    /**
     * Resolves ad_app_icon, ad_body, ad_call_to_action, ad_ad_view and ad_headline in that order,
     * storing each ID in id first so the exception reports the first one not found. For example, a
     * layout lacking only ad_headline throws after four successful lookups, with the name of
     * ad_headline. The root must be a CardView for the final cast.
     */
    @NonNull
    public static SpeedBoosterSuperAdBannerBigBinding bind(@NonNull View view) {
        int id;
        ImageView iconImage = ViewBindings.findChildViewById(view, R.id.ad_app_icon);
        if (iconImage != null) {
            id = R.id.ad_body;
            TextView bodyText =
                ViewBindings.findChildViewById(view, R.id.ad_body);
            if (bodyText != null) {
                id = R.id.ad_call_to_action;
                Button callToActionButton =
                    ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
                if (callToActionButton != null) {
                    id = R.id.ad_ad_view;
                    NativeAdView nativeAdView =
                        ViewBindings.findChildViewById(view,
                            R.id.ad_ad_view);
                    if (nativeAdView != null) {
                        id = R.id.ad_headline;
                        TextView headlineText =
                            ViewBindings.findChildViewById(view,
                                R.id.ad_headline);
                        if (headlineText != null) {
                            return new SpeedBoosterSuperAdBannerBigBinding((CardView) view,
                                iconImage, bodyText, callToActionButton, nativeAdView,
                                headlineText);
                        }
                    }
                }
            }
        } else {
            // Sets id for the case where the first lookup fails, because Java's definite
            // assignment rules require it before the throw.
            id = R.id.ad_app_icon;
        }
        // The message uses the resource's full name, resolved from the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view
            .getResources().getResourceName(id)));
    }

    @NonNull
    public static SpeedBoosterSuperAdBannerBigBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpeedBoosterSuperAdBannerBigBinding inflate(@NonNull LayoutInflater layoutInflater
        , @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the CardView root. The optional
        // addView afterwards needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.speed_booster_super_ad_banner_big,
            viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.root;
    }
}

/*
 * Binds the speed_booster_super_ad_banner layout, keeping its CardView root and five ad views in
 * final fields: icon, body, call-to-action button, NativeAdView and headline. inflate creates the
 * layout and delegates to bind. bind verifies each child by ID and throws rather than returning a
 * binding with a missing view.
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

public final class SpeedBoosterSuperAdBannerBinding implements ViewBinding {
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

    public SpeedBoosterSuperAdBannerBinding(@NonNull CardView rootView, @NonNull ImageView iconImage, @NonNull TextView bodyText, @NonNull Button callToActionButton, @NonNull NativeAdView nativeAdView, @NonNull TextView headlineText) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
        this.nativeAdView = nativeAdView;
        this.headlineText = headlineText;
    }

    /**
     * Lookups run in a fixed order from ad_app_icon to ad_headline, each guarded by a null check
     * and preceded by recording its ID. When, say, ad_call_to_action is absent, id already holds
     * that ID, so the exception names it and the later IDs are never searched.
     */
    @NonNull
    public static SpeedBoosterSuperAdBannerBinding bind(@NonNull View view) {
        int id;
        ImageView iconImage = ViewBindings.findChildViewById(view, R.id.ad_app_icon);
        if (iconImage != null) {
            id = R.id.ad_body;
            TextView bodyText = ViewBindings.findChildViewById(view, R.id.ad_body);
            if (bodyText != null) {
                id = R.id.ad_call_to_action;
                Button callToActionButton = ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
                if (callToActionButton != null) {
                    id = R.id.ad_ad_view;
                    NativeAdView nativeAdView = ViewBindings.findChildViewById(view, R.id.ad_ad_view);
                    if (nativeAdView != null) {
                        id = R.id.ad_headline;
                        TextView headlineText = ViewBindings.findChildViewById(view, R.id.ad_headline);
                        if (headlineText != null) {
                            // Only a CardView root is accepted here; any other type throws
                            // ClassCastException.
                            return new SpeedBoosterSuperAdBannerBinding((CardView) view, iconImage, bodyText, callToActionButton, nativeAdView, headlineText);
                        }
                    }
                }
            }
        } else {
            // This is the failure path of the first lookup. id must be assigned on every path
            // before the throw reads it.
            id = R.id.ad_app_icon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SpeedBoosterSuperAdBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpeedBoosterSuperAdBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout parameters for
        // that parent while still returning the root itself. Attaching then happens explicitly,
        // and it needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.speed_booster_super_ad_banner, viewGroup, false);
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

/*
 * Binds the speed_booster_super_ad_lr layout, holding in final fields a CardView root and six
 * views: an app icon, body and headline text views, a call-to-action button, a NativeAdView and a
 * MediaView. Either inflate overload builds the layout and calls bind. bind looks up the six
 * children by ID and throws on the first one missing, so a returned binding always has every field
 * set.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class SpeedBoosterSuperAdLrBinding implements ViewBinding {
    @NonNull
    public final Button callToActionButton;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final MediaView mediaView;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final TextView headlineText;
    @NonNull
    public final CardView root;

    /**
     * The argument order differs from the field order: mediaView comes last, after headlineText,
     * matching the order in which bind finds them.
     */
    public SpeedBoosterSuperAdLrBinding(@NonNull CardView rootView, @NonNull ImageView iconImage, @NonNull TextView bodyText, @NonNull Button callToActionButton, @NonNull NativeAdView nativeAdView, @NonNull TextView headlineText, @NonNull MediaView mediaView) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
        this.nativeAdView = nativeAdView;
        this.headlineText = headlineText;
        this.mediaView = mediaView;
    }

    /**
     * Six lookups run in sequence, with id updated before each one. ad_media is checked last, so a
     * layout that has every view except the MediaView still runs all five earlier lookups and then
     * throws naming ad_media. The root must be a CardView for the constructor call.
     */
    @NonNull
    public static SpeedBoosterSuperAdLrBinding bind(@NonNull View view) {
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
                            id = R.id.ad_media;
                            MediaView mediaView = ViewBindings.findChildViewById(view, R.id.ad_media);
                            if (mediaView != null) {
                                return new SpeedBoosterSuperAdLrBinding((CardView) view, iconImage, bodyText, callToActionButton, nativeAdView, headlineText, mediaView);
                            }
                        }
                    }
                }
            }
        } else {
            // Assigns id when ad_app_icon itself is missing, so the throw below always has a
            // defined ID to name.
            id = R.id.ad_app_icon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SpeedBoosterSuperAdLrBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpeedBoosterSuperAdLrBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches, so the result is the CardView root that bind expects. If
        // attachToParent is true, the root is added afterwards, and viewGroup must then be
        // non-null.
        View root = layoutInflater.inflate(R.layout.speed_booster_super_ad_lr, viewGroup, false);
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

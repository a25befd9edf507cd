/*
 * Inflates or binds the speed_booster_super_ad_native_2 layout and holds typed references to its
 * card root and six ad views. Both inflate overloads end in bind. bind looks up each child by ID
 * in a fixed order and builds the object only when all six exist. Nothing here fills the views
 * with content; callers read the public fields.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calvelix.speed.booster.R;

public final class SpeedBoosterSuperAdNative2Binding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView bodyView;

  public SpeedBoosterSuperAdNative2Binding(@NonNull CardView rootView,
      @NonNull ImageView iconView, @NonNull TextView bodyView, @NonNull Button actionButton,
      @NonNull NativeAdView adView, @NonNull TextView headlineView, @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.bodyView = bodyView;
    this.actionButton = actionButton;
    this.adView = adView;
    this.headlineView = headlineView;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedBoosterSuperAdNative2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedBoosterSuperAdNative2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand afterwards lets a non-null parent
    // supply layout params. The call still returns the layout root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.speed_booster_super_ad_native_2, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedBoosterSuperAdNative2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Say the icon is present but ad_body is missing: the break leaves id as R.id.ad_body, so the
    // message names that view.
    missingId: {
      id = R.id.ad_app_icon;
      // If a view exists under an ID but is of another class, it fails with ClassCastException,
      // not with the missing-view error.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ad_ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // Assumes the layout root is a CardView; any other root throws ClassCastException.
      return new SpeedBoosterSuperAdNative2Binding((CardView) rootView, iconView, bodyView,
          actionButton, adView, headlineView, mediaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException carrying the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

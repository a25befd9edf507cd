/*
 * Binds the power-connect notification layout, whose root is a LinearLayout. bind looks up three
 * text views, an icon and a progress bar in order, and only then casts the root. A missing id
 * throws an exception naming it. The text fields take ids whose names differ from their own, so
 * the mapping in bind is the reference for which view each field holds.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterPBar;

public final class ActivitySpeedBoosterSuperNotificationPowerConnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view with id action; subtitleText holds subtitle, and detailText holds title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SpeedBoosterPBar progressBar;

  /**
   * contentLayout is accepted but not stored; bind passes the root LinearLayout as both rootView
   * and contentLayout.
   */
  public ActivitySpeedBoosterSuperNotificationPowerConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText,
      @NonNull ImageView iconView, @NonNull SpeedBoosterPBar progressBar,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.iconView = iconView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterSuperNotificationPowerConnectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterSuperNotificationPowerConnectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, so bind always gets the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speed_booster_super_notification_power_connect,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterSuperNotificationPowerConnectBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The bar uses the id power_progress_bar, not the progress_bar id used by the splash layout.
      id = R.id.power_progress_bar;
      SpeedBoosterPBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast runs after every lookup, so missing ids are reported before a wrong root type,
      // which instead throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ActivitySpeedBoosterSuperNotificationPowerConnectBinding(contentLayout, titleText,
          subtitleText, detailText, iconView, progressBar, contentLayout);
    }
    // For example, if the view with id title is missing, the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

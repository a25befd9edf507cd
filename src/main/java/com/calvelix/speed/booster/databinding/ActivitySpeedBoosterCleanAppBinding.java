/*
 * Binds a FrameLayout-rooted layout containing cleanAppsView, optimizingText and cleanIcon.
 * Inflation goes through bind, which checks the three children in declaration order and stops at
 * the first absent one, so a binding never holds a null field. The FrameLayout returned by getRoot
 * is what callers attach or set as content.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;
import com.calvelix.speed.booster.uiinterface.view.AppScannedView;

public final class ActivitySpeedBoosterCleanAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppScannedView cleanAppsView;

  @NonNull
  public final TextView optimizingText;

  @NonNull
  public final ImageView cleanIcon;

  private ActivitySpeedBoosterCleanAppBinding(@NonNull FrameLayout rootView,
      @NonNull AppScannedView cleanAppsView,
      @NonNull TextView optimizingText,
      @NonNull ImageView cleanIcon) {
    this.rootView = rootView;
    this.cleanAppsView = cleanAppsView;
    this.optimizingText = optimizingText;
    this.cleanIcon = cleanIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterCleanAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterCleanAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params. attachToRoot stays
    // false so the inflated root, not parent, comes back for bind. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_speed_booster_clean_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterCleanAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run clean_apps_view, optimizing_text, clean_icon. If only clean_icon is absent, the
    // first two succeed, id ends as R.id.clean_icon, and the thrown message names that resource.
    missingId: {
      id = R.id.clean_apps_view;
      AppScannedView cleanAppsView = ViewBindings.findChildViewById(rootView, id);
      if (cleanAppsView == null) {
        break missingId;
      }

      id = R.id.optimizing_text;
      TextView optimizingText = ViewBindings.findChildViewById(rootView, id);
      if (optimizingText == null) {
        break missingId;
      }

      id = R.id.clean_icon;
      ImageView cleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (cleanIcon == null) {
        break missingId;
      }

      return new ActivitySpeedBoosterCleanAppBinding((FrameLayout) rootView, cleanAppsView, optimizingText, cleanIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

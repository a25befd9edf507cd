/*
 * Inflates a layout whose LinearLayout root holds iconView and percentView, and hands both out as
 * non-null fields. inflate always delegates to bind, so a binding exists only after both lookups
 * succeed. A missing child ends in a NullPointerException carrying its resource name.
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

public final class ActivitySpeedBoosterCleanAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView percentView;

  private ActivitySpeedBoosterCleanAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView,
      @NonNull TextView percentView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.percentView = percentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterCleanAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterCleanAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_speed_booster_clean_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterCleanAnimationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the id of the lookup that failed: if percent_view is absent, the break happens with id equal
    // to R.id.percent_view, and the message ends in id/percent_view.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.percent_view;
      TextView percentView = ViewBindings.findChildViewById(rootView, id);
      if (percentView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after both children were already found.
      return new ActivitySpeedBoosterCleanAnimationBinding((LinearLayout) rootView, iconView, percentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

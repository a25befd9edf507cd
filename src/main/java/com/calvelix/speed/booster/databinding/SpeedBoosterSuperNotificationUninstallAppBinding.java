/*
 * Inflates or binds the speed_booster_super_notification_uninstall_app layout and keeps the
 * LinearLayout root plus three TextViews as public fields. bind looks up four children by R.id
 * constants in order (action, subtitle, title, icon_view). It builds the object only when all
 * exist and otherwise reports the first absent ID. The ImageView is required by bind but not
 * stored.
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

public final class SpeedBoosterSuperNotificationUninstallAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view found under R.id.action, not an ID named detail.
   */
  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public SpeedBoosterSuperNotificationUninstallAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detail, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.detail = detail;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedBoosterSuperNotificationUninstallAppBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedBoosterSuperNotificationUninstallAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so the result wraps the layout root; attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.speed_booster_super_notification_uninstall_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedBoosterSuperNotificationUninstallAppBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // The view under this ID must be a TextView; a Button is a TextView subclass and would pass,
      // while any other class throws ClassCastException.
      id = R.id.action;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; the same object is passed as
      // rootView and rootLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new SpeedBoosterSuperNotificationUninstallAppBinding((LinearLayout) rootView, detail,
          subtitle, title, icon, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

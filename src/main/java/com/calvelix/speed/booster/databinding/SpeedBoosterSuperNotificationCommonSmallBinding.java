/*
 * Inflates or binds the speed_booster_super_notification_common_small layout, requiring a Button,
 * a TextView and an ImageView under three literal IDs beneath a LinearLayout root. bind checks
 * them in order and throws on the first one absent; the built object keeps only the root, exposed
 * through getRoot.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

public final class SpeedBoosterSuperNotificationCommonSmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SpeedBoosterSuperNotificationCommonSmallBinding(@NonNull LinearLayout rootView,
      @NonNull Button action, @NonNull TextView title, @NonNull ImageView icon,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedBoosterSuperNotificationCommonSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedBoosterSuperNotificationCommonSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards so that bind receives the layout root,
    // not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.speed_booster_super_notification_common_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedBoosterSuperNotificationCommonSmallBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = 2131362519;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = 2131362520;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the Button and TextView are found but this view is not, id still holds this value when
      // the block is left, so the message names the icon's resource.
      id = 2131362522;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout; the same object becomes
      // both rootView and rootLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new SpeedBoosterSuperNotificationCommonSmallBinding((LinearLayout) rootView, action,
          title, icon, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

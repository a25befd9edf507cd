/*
 * Binds a layout whose CardView root wraps one included layout under the id container. bind finds
 * that container and hands it to the included layout's own binding. It then wraps the result
 * together with the root card.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;

public final class ActivitySpeedBoosterSuperUninstallAppBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Binding for the included layout, built by that class's bind with the container view as its
   * root.
   */
  @NonNull
  public final SpeedBoosterSuperNotificationUninstallAppBinding includedBinding;

  public ActivitySpeedBoosterSuperUninstallAppBinding(@NonNull CardView rootView,
      @NonNull SpeedBoosterSuperNotificationUninstallAppBinding includedBinding) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterSuperUninstallAppBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterSuperUninstallAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is taken from the application's R class, written out in full because the
    // imported R here is a different class.
    View root = inflater.inflate(
        com.calvelix.speed.booster.R.layout.activity_speed_booster_super_uninstall_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterSuperUninstallAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id comes from the imported material-library R class, while the layout id above comes
      // from the application's R class.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Whatever the included binding's bind throws for its own missing views propagates from this
      // call, so this bind does not return in that case.
      SpeedBoosterSuperNotificationUninstallAppBinding includedBinding = SpeedBoosterSuperNotificationUninstallAppBinding.bind(container);

      // The root cast throws ClassCastException if the layout root is not a CardView.
      return new ActivitySpeedBoosterSuperUninstallAppBinding((CardView) rootView, includedBinding);
    }
    // Only the container lookup can route here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

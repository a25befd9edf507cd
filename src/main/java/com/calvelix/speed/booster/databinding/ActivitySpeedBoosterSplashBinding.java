/*
 * Binds the splash layout, whose LinearLayout root must contain one progress view with the id
 * progress_bar. bind throws, naming the id, when that view is missing, and the inflate overloads
 * end in bind.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterPBar;

public final class ActivitySpeedBoosterSplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SpeedBoosterPBar progressBar;

  public ActivitySpeedBoosterSplashBinding(@NonNull LinearLayout rootView,
      @NonNull SpeedBoosterPBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the layout root rather than the parent reaches bind;
    // attaching, if asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_speed_booster_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      // This is the only lookup, so the error path below can only ever report progress_bar.
      SpeedBoosterPBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySpeedBoosterSplashBinding((LinearLayout) rootView, progressBar);
    }
    // For a missing bar, the message is the fixed prefix followed by the resource name of
    // R.id.progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

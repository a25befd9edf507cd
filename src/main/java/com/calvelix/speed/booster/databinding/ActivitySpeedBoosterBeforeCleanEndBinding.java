/*
 * Gives typed access to the layout shown before a clean ends: a LinearLayout root holding one
 * LottieAnimationView. Both inflate overloads end in bind, which finds the animation view by ID or
 * throws, so a binding never carries a null view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.calvelix.speed.booster.R;

public final class ActivitySpeedBoosterBeforeCleanEndBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  public ActivitySpeedBoosterBeforeCleanEndBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterBeforeCleanEndBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterBeforeCleanEndBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but does not attach. The flag below decides
    // attachment, and with a null parent a true flag fails at addView.
    View root = inflater.inflate(R.layout.activity_speed_booster_before_clean_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterBeforeCleanEndBinding bind(@NonNull View rootView) {
    int id;
    // A missing animation_view breaks to the error path with id still set, so the
    // NullPointerException message names that resource.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Unlike the RelativeLayout-rooted bindings, this one expects a LinearLayout root, and the
      // cast throws ClassCastException otherwise.
      return new ActivitySpeedBoosterBeforeCleanEndBinding((LinearLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the boost layout: a LinearLayout root, a LottieAnimationView, the app's
 * SpeedBoosterTitleBar and a TextView. Each inflate overload hands its root to bind. bind looks
 * the three children up by ID in a fixed order and throws on the first missing one, so a returned
 * binding holds no null reference.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calvelix.speed.booster.R;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterTitleBar;

public final class ActivitySpeedBoosterBoostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final SpeedBoosterTitleBar titleBar;

  @NonNull
  public final TextView textView;

  public ActivitySpeedBoosterBoostBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull SpeedBoosterTitleBar titleBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.titleBar = titleBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attachment is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speed_booster_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterBoostBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as animation_view, title_bar, text_view. If title_bar is missing, text_view is
    // never looked up, and the message names title_bar because id still holds it.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The same three IDs are bound by the battery-saver and cooler bindings, so a change to one
      // shared ID affects all three.
      id = R.id.title_bar;
      SpeedBoosterTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySpeedBoosterBoostBinding((LinearLayout) rootView, animationView, titleBar,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

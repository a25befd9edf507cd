/*
 * Gives typed access to the battery-saver layout: a LinearLayout root with a LottieAnimationView,
 * a SpeedBoosterTitleBar and a TextView. Both inflate overloads pass the new root to bind, the
 * only place views are resolved. bind checks each ID in order and throws a NullPointerException
 * naming the first absent one, so a constructed binding always has all three views.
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

public final class ActivitySpeedBoosterBsaverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final SpeedBoosterTitleBar titleBar;

  @NonNull
  public final TextView textView;

  public ActivitySpeedBoosterBsaverBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySpeedBoosterBsaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterBsaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still gives the root layout params from the parent. The addView
    // below attaches it on request, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_speed_booster_bsaver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterBsaverBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A break therefore leaves the missing ID in place for
    // getResourceName, and the remaining lookups are skipped.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // title_bar is looked up as the app's SpeedBoosterTitleBar class, so the view at that ID
      // must be that type.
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySpeedBoosterBsaverBinding((LinearLayout) rootView, animationView, titleBar,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

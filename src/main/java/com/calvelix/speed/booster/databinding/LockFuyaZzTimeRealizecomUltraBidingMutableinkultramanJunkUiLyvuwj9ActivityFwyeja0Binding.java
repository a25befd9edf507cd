/*
 * Inflates a layout and binds it to a holder whose only stored view is its LinearLayout root,
 * returned by getRoot. Every path to a holder passes through bind, which first requires a TextView
 * with a fixed id beneath the root. When that lookup returns null, bind throws instead of
 * returning, so inflate either yields a validated holder or propagates the exception.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityFwyeja0Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityFwyeja0Binding(
      @NonNull LinearLayout rootView, @NonNull TextView activityGiftTxt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityFwyeja0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityFwyeja0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and attaching afterwards keeps the returned view as the layout root for
    // bind.
    View root = inflater.inflate(2131558541, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityFwyeja0Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362651;
      TextView activityGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (activityGiftTxt == null) {
        break missingId;
      }

      // This is the success exit: the root is cast to LinearLayout, so a root of any other type
      // fails here.
      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityFwyeja0Binding((LinearLayout) rootView,
          activityGiftTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

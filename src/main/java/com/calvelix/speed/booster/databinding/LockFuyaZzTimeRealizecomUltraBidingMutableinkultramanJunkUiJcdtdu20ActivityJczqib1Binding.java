/*
 * Turns a layout resource into a typed holder rooted at a LinearLayout. Both inflate overloads
 * funnel into bind, which requires one TextView child found by its id. On success bind builds the
 * holder from the root and that child; otherwise it raises an exception naming the missing id, so
 * no holder is ever returned without that child present.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityJczqib1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityJczqib1Binding(
      @NonNull LinearLayout rootView, @NonNull TextView activityGiftTxt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityJczqib1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityJczqib1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, while a
    // non-null parent still lends its layout parameters; the addView below does the attaching by
    // hand.
    View root = inflater.inflate(2131558532, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityJczqib1Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362628;
      TextView activityGiftTxt = ViewBindings.findChildViewById(rootView, id);
      // A null result exits the labeled block early and falls through to the shared error path
      // after it.
      if (activityGiftTxt == null) {
        break missingId;
      }

      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityJczqib1Binding((LinearLayout) rootView,
          activityGiftTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

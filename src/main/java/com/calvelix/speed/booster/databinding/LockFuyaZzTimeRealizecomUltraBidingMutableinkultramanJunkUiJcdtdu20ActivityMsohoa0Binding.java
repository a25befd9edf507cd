/*
 * Builds a LinearLayout-rooted holder for a layout resource and checks that it contains one
 * required TextView. The single-argument inflate delegates with no parent, and the three-argument
 * form inflates and optionally attaches. Both hand the root to bind, which either returns the
 * holder or throws when the child lookup fails.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityMsohoa0Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityMsohoa0Binding(
      @NonNull LinearLayout rootView, @NonNull TextView activityGiftTxt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityMsohoa0Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityMsohoa0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558533, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityMsohoa0Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362647;
      TextView activityGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (activityGiftTxt == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJcdtdu20ActivityMsohoa0Binding((LinearLayout) rootView,
          activityGiftTxt);
    }
    // The id variable still holds the value that failed, so the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

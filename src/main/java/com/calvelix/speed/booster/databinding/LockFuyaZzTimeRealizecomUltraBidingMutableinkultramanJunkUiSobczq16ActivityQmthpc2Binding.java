/*
 * Wraps one inflated layout whose root is a LinearLayout and which must contain a particular
 * TextView. The one-argument inflate forwards to the three-argument inflate, which inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind finds the TextView by
 * id and either builds an instance or throws. Each call produces a new instance, and nothing is
 * cached.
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

import com.calvelix.speed.booster.R;

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSobczq16ActivityQmthpc2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSobczq16ActivityQmthpc2Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSobczq16ActivityQmthpc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSobczq16ActivityQmthpc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root rather than the parent;
    // attaching, when asked for, is done by hand below.
    View root = inflater.inflate(2131558562, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSobczq16ActivityQmthpc2Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qjxthk;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      // A null result breaks out of the labeled block, skipping the return and reaching the throw.
      if (textView == null) {
        break missingId;
      }

      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSobczq16ActivityQmthpc2Binding((LinearLayout) rootView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

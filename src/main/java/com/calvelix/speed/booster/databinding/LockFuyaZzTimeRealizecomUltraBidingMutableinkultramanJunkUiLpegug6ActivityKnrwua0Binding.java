/*
 * Inflates one layout resource and wraps its LinearLayout root in a holder, after confirming that
 * a required TextView child is present. inflate builds and optionally attaches the tree, then
 * delegates to bind. bind either returns a holder or throws an exception naming the id it could
 * not find.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityKnrwua0Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityKnrwua0Binding(
      @NonNull LinearLayout rootView, @NonNull TextView activityGiftTxt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityKnrwua0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityKnrwua0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558538, parent, false);
    // addView runs before bind, so a missing child is detected only after the root has already
    // joined the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityKnrwua0Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362637;
      TextView activityGiftTxt = ViewBindings.findChildViewById(rootView, id);
      // Only a null lookup result counts as missing; any view found with the id is accepted.
      if (activityGiftTxt == null) {
        break missingId;
      }

      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityKnrwua0Binding((LinearLayout) rootView,
          activityGiftTxt);
    }
    // Because the message uses the resource name, it reads as the symbolic entry rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

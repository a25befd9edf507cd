/*
 * Produces a checked view holder for a layout whose root is a LinearLayout. Data flows from
 * inflate, which creates the view tree and optionally attaches it, into bind. bind looks up one
 * TextView by id and either constructs the holder around the root or throws, so callers never get
 * a holder for a tree lacking that view.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityNcviyc2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityNcviyc2Binding(
      @NonNull LinearLayout rootView, @NonNull TextView activityGiftTxt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityNcviyc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is returned detached, and the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityNcviyc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558539, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityNcviyc2Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362662;
      TextView activityGiftTxt = ViewBindings.findChildViewById(rootView, id);
      // A null child means the tree does not match what this holder requires, so the block is left
      // for the error path.
      if (activityGiftTxt == null) {
        break missingId;
      }

      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLpegug6ActivityNcviyc2Binding((LinearLayout) rootView,
          activityGiftTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

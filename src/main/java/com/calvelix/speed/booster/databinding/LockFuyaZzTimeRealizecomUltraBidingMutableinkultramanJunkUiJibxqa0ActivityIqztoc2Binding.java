/*
 * Wraps an inflated layout in a holder that exposes its LinearLayout root through getRoot. Control
 * runs from either inflate overload into bind. There a lookup by id for a required TextView
 * decides between constructing the holder and throwing an exception that carries the resource name
 * of the absent id.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityIqztoc2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityIqztoc2Binding(
      @NonNull LinearLayout rootView, @NonNull TextView activityGiftTxt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityIqztoc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityIqztoc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558534, parent, false);
    // When attachToParent is true the caller must supply a parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityIqztoc2Binding bind(
      @NonNull View rootView) {
    int id;
    // The labeled block gives the lookup a single failure exit: a break skips the return and lands
    // on the exception code after the block.
    missingId: {
      id = 2131362652;
      TextView activityGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (activityGiftTxt == null) {
        break missingId;
      }

      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityIqztoc2Binding((LinearLayout) rootView,
          activityGiftTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

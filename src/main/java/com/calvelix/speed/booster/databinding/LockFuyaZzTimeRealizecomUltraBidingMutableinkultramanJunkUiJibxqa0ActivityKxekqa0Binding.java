/*
 * Provides a typed view holder for one layout whose root is a LinearLayout. Callers either go
 * through inflate, which creates the view tree and passes it to bind, or call bind directly on an
 * already inflated tree. In both cases bind verifies a required TextView child and throws if that
 * id cannot be found beneath the root.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityKxekqa0Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityKxekqa0Binding(
      @NonNull LinearLayout rootView, @NonNull TextView activityGiftTxt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityKxekqa0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityKxekqa0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558535, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps the returned value equal
    // to the layout root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityKxekqa0Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362629;
      // The lookup searches beneath the root for this id and returns null when nothing matches.
      TextView activityGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (activityGiftTxt == null) {
        break missingId;
      }

      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiJibxqa0ActivityKxekqa0Binding((LinearLayout) rootView,
          activityGiftTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

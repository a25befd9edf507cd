/*
 * Converts a layout resource into a typed holder around its LinearLayout root. The public entry
 * points are the two inflate overloads and bind. inflate only creates and optionally attaches
 * views, while bind enforces the one structural requirement, a TextView with a fixed id, and
 * throws an exception naming that id if it is absent.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityBuxbsc2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityBuxbsc2Binding(
      @NonNull LinearLayout rootView, @NonNull TextView activityGiftTxt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityBuxbsc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityBuxbsc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent may be null, and the root is then inflated without
    // parent-derived layout parameters.
    View root = inflater.inflate(2131558540, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityBuxbsc2Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // The same id drives both the lookup and, on failure, the resource name in the message.
      id = 2131362681;
      TextView activityGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (activityGiftTxt == null) {
        break missingId;
      }

      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiLyvuwj9ActivityBuxbsc2Binding((LinearLayout) rootView,
          activityGiftTxt);
    }
    // Reached only after the break, so the id read here is the one just searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

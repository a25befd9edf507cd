/*
 * Binds a layout referred to by a numeric resource id, with a LinearLayout root that must contain
 * one TextView. inflate builds the hierarchy detached, attaches it to parent only on request, then
 * delegates to bind. bind checks the TextView by id, and either returns the new binding or throws
 * naming the id that was not found.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiEdttul11ActivityDhwxub1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiEdttul11ActivityDhwxub1Binding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvPhoneBoostPoup1TxtContentPhonesocket) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiEdttul11ActivityDhwxub1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiEdttul11ActivityDhwxub1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the addView below handles it. When attachToParent is true,
    // parent has to be non-null or that call fails.
    View root = inflater.inflate(2131558501, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiEdttul11ActivityDhwxub1Binding bind(
      @NonNull View rootView) {
    // A missing child breaks out of the block with its id, used in the error message.
    int id;
    missingId: {
      // With one required child, every failure names this id. A root of any type other than
      // LinearLayout throws ClassCastException at the cast below.
      id = 2131362653;
      TextView tvPhoneBoostPoup1TxtContentPhonesocket = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBoostPoup1TxtContentPhonesocket == null) {
        break missingId;
      }

      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiEdttul11ActivityDhwxub1Binding((LinearLayout) rootView,
          tvPhoneBoostPoup1TxtContentPhonesocket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

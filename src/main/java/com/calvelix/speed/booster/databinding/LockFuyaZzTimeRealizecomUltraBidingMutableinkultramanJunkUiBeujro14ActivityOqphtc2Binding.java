/*
 * Turns a numerically identified layout into a binding rooted at a LinearLayout that must contain
 * one TextView. Both inflate overloads inflate the view detached, attach it to parent only when
 * asked, and pass the root to bind. bind checks for the TextView by id before building the
 * binding, and throws with the id's resource name when it is absent.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiBeujro14ActivityOqphtc2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiBeujro14ActivityOqphtc2Binding(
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
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiBeujro14ActivityOqphtc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiBeujro14ActivityOqphtc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, and parent only supplies layout params. With
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(2131558496, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiBeujro14ActivityOqphtc2Binding bind(
      @NonNull View rootView) {
    // A missing child breaks out of the block with its id, used in the error message.
    int id;
    missingId: {
      // This is the only required child, so any failure reports this id. The root must also be a
      // LinearLayout or the cast below throws ClassCastException.
      id = 2131362632;
      TextView tvPhoneBoostPoup1TxtContentPhonesocket = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBoostPoup1TxtContentPhonesocket == null) {
        break missingId;
      }

      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiBeujro14ActivityOqphtc2Binding((LinearLayout) rootView,
          tvPhoneBoostPoup1TxtContentPhonesocket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

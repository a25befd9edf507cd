/*
 * Wraps an inflated layout rooted at a LinearLayout in a typed class. The inflate overloads build
 * the view and call bind, which probes for one TextView by id and returns a new wrapper on
 * success. On failure, bind breaks out of a labeled block to throw an exception that carries the
 * missing id's resource name.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiRnplbn13ActivityXyxuac2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiRnplbn13ActivityXyxuac2Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textnofuyazztimerealizecomultrabidingmutableinkultramanjunkuirnplbn13activityxyxuac2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiRnplbn13ActivityXyxuac2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back with no parent and no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiRnplbn13ActivityXyxuac2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558557, parent, false);
    // With a null parent this call throws NullPointerException, so callers must pass a parent
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiRnplbn13ActivityXyxuac2Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.note_no_fuyazztime_realizecom_ultra_biding_mutableinkultraman_junk_ui_rnplbn13_activity_xyxuac2;
      TextView textnofuyazztimerealizecomultrabidingmutableinkultramanjunkuirnplbn13activityxyxuac2 = ViewBindings.findChildViewById(rootView, id);
      // When the lookup returns null, break jumps past the return to the message building below.
      if (textnofuyazztimerealizecomultrabidingmutableinkultramanjunkuirnplbn13activityxyxuac2 == null) {
        break missingId;
      }

      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiRnplbn13ActivityXyxuac2Binding((LinearLayout) rootView,
          textnofuyazztimerealizecomultrabidingmutableinkultramanjunkuirnplbn13activityxyxuac2);
    }
    // The message uses the resource name rather than the number so it identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

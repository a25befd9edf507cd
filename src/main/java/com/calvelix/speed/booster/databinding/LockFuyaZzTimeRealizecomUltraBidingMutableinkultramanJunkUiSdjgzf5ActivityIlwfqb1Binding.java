/*
 * Turns one layout resource into a typed wrapper rooted at a LinearLayout. inflate creates the
 * tree and may attach it to a parent. bind, also callable on its own, searches for a required
 * TextView by id and constructs the wrapper only when it exists; otherwise it throws
 * NullPointerException with the id's resource name.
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

public final class LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSdjgzf5ActivityIlwfqb1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSdjgzf5ActivityIlwfqb1Binding(
      @NonNull LinearLayout rootView, @NonNull TextView textnofuyazztimerealizecomultrabidingmutableinkultramanjunkuisdjgzf5activityilwfqb1) {
    this.rootView = rootView;
  }

  /**
   * getRoot satisfies ViewBinding and returns the LinearLayout passed in at construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSdjgzf5ActivityIlwfqb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSdjgzf5ActivityIlwfqb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent is; the parent here only guides layout
    // params.
    View root = inflater.inflate(2131558558, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSdjgzf5ActivityIlwfqb1Binding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // Storing id first lets the code after the labeled block report which view was missing.
      id = R.id.note_no_fuyazztime_realizecom_ultra_biding_mutableinkultraman_junk_ui_sdjgzf5_activity_ilwfqb1;
      TextView textnofuyazztimerealizecomultrabidingmutableinkultramanjunkuisdjgzf5activityilwfqb1 = ViewBindings.findChildViewById(rootView, id);
      if (textnofuyazztimerealizecomultrabidingmutableinkultramanjunkuisdjgzf5activityilwfqb1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, throwing ClassCastException for any other root type.
      return new LockFuyaZzTimeRealizecomUltraBidingMutableinkultramanJunkUiSdjgzf5ActivityIlwfqb1Binding((LinearLayout) rootView,
          textnofuyazztimerealizecomultrabidingmutableinkultramanjunkuisdjgzf5activityilwfqb1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the auth layout's RelativeLayout root and five required children: a
 * TextView, an AppCompatRadioButton, a RadioGroup, a plain View and an AppCompatButton. Both
 * inflate overloads pass the new root to bind. bind resolves the five children by ID in order and
 * throws on the first one it cannot find, so a returned binding has every reference set.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

public final class ActivitySpeedBoosterAuthBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Declared as plain View, so whatever widget class sits at auth_view is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final AppCompatButton button;

  public ActivitySpeedBoosterAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textView, @NonNull AppCompatRadioButton radioButton,
      @NonNull RadioGroup radioGroup, @NonNull View view, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.textView = textView;
    this.radioButton = radioButton;
    this.radioGroup = radioGroup;
    this.view = view;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speed_booster_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterAuthBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order auth_text, auth_radio_button, auth_radio_group, auth_view,
    // auth_button. For example, if auth_radio_group is absent, the auth_view and auth_button
    // lookups never run, and the exception names auth_radio_group because id still holds it.
    missingId: {
      id = R.id.auth_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.auth_radio_button;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.auth_radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.auth_view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.auth_button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivitySpeedBoosterAuthBinding((RelativeLayout) rootView, textView, radioButton,
          radioGroup, view, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflation runs through bind, which resolves image, overlay and title_text under the root, then
 * casts the root to CardView. Any failed lookup throws a NullPointerException naming its id.
 * overlay is typed as plain View, so any kind of view in the layout satisfies it, while image and
 * titleText must be an ImageView and a TextView.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

/**
 * Binds the second card layout: a CardView with an image, an overlay view and a title.
 */
public final class SpeedBoosterRectFunView2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView titleText;

  private SpeedBoosterRectFunView2Binding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull View overlay, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.overlay = overlay;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedBoosterRectFunView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedBoosterRectFunView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params while attachToRoot false returns the CardView root itself for
    // bind. Attaching only happens afterwards, and then parent must not be null.
    View root = inflater.inflate(R.layout.speed_booster_rect_fun_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedBoosterRectFunView2Binding bind(@NonNull View rootView) {
    int id;
    // With image present but overlay missing, id is R.id.overlay at the break, the title lookup
    // never runs, and the message ends in id/overlay.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all three children
      // were found.
      return new SpeedBoosterRectFunView2Binding((CardView) rootView, image, overlay, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

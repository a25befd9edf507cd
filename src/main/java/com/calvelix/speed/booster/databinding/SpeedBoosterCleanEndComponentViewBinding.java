/*
 * Binds the card component layout: a LinearLayout root holding cardImage, cardContent and
 * cardButton. bind resolves the three in that order, and inflate only wraps bind, so a returned
 * binding has no null field. A missing child throws a NullPointerException whose message carries
 * the child's resource name.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

public final class SpeedBoosterCleanEndComponentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardContent;

  /**
   * Declared as TextView, so any TextView subclass in the layout, Button included, satisfies this
   * lookup.
   */
  @NonNull
  public final TextView cardButton;

  private SpeedBoosterCleanEndComponentViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardImage,
      @NonNull TextView cardContent,
      @NonNull TextView cardButton) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardContent = cardContent;
    this.cardButton = cardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedBoosterCleanEndComponentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedBoosterCleanEndComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params while attachToRoot false keeps the inflated root as the value
    // passed to bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.speed_booster_clean_end_component_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedBoosterCleanEndComponentViewBinding bind(@NonNull View rootView) {
    int id;
    // If card_content is missing, cardImage is found first, id is left at R.id.card_content, and
    // the message names that id.
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_content;
      TextView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_button;
      TextView cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new SpeedBoosterCleanEndComponentViewBinding((LinearLayout) rootView, cardImage,
          cardContent, cardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

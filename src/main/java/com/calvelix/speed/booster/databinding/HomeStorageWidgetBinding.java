/*
 * Binds the home storage widget layout, a LinearLayout root holding a TextView and a ProgressBar
 * that are found by id. inflate always inflates detached, attaches on request, then calls bind.
 * bind checks that both children exist, and if either is absent it throws with the first missing
 * id.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

public final class HomeStorageWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public HomeStorageWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView storageText, @NonNull ProgressBar usedProgress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStorageWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStorageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and the addView below does any attaching. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.home_storage_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStorageWidgetBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before the children are checked.
    LinearLayout layout = (LinearLayout) rootView;
    // A missing child breaks out of the block with its id, used in the error message.
    int id;
    missingId: {
      // The text view is checked first, so if both children are missing the message names this id.
      id = R.id.tv_home_storage_widget_ai_memoryText;
      TextView storageText = ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      id = R.id.pb_home_storage_widget_usedProgress;
      ProgressBar usedProgress = ViewBindings.findChildViewById(rootView, id);
      if (usedProgress == null) {
        break missingId;
      }

      return new HomeStorageWidgetBinding(layout, layout, storageText, usedProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

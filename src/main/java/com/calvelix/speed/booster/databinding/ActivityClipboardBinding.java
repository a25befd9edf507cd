/*
 * Gives typed access to the clipboard layout's RelativeLayout root, its three ComposeView hosts
 * and its FrameLayout. Callers inflate through either overload, and both hand the new root to
 * bind. bind resolves the four children by ID in a fixed order and stops at the first missing one
 * with a NullPointerException naming it. Only fully resolved bindings are returned.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

public final class ActivityClipboardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the clipboard bottom-content ID; the top-content view goes to secondComposeView, so
   * the ordinal names do not follow the ID names.
   */
  @NonNull
  public final ComposeView firstComposeView;

  @NonNull
  public final ComposeView secondComposeView;

  @NonNull
  public final ComposeView thirdComposeView;

  @NonNull
  public final FrameLayout frameLayout;

  public ActivityClipboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView firstComposeView, @NonNull ComposeView secondComposeView,
      @NonNull ComposeView thirdComposeView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.firstComposeView = firstComposeView;
    this.secondComposeView = secondComposeView;
    this.thirdComposeView = thirdComposeView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root correct layout params without
    // adding it. The addView step below then attaches it only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_clipboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break therefore leaves the failing ID behind for
    // getResourceName, and later lookups are skipped.
    missingId: {
      id = R.id.clipboard_content_bottom_compose_view;
      ComposeView firstComposeView = ViewBindings.findChildViewById(rootView, id);
      if (firstComposeView == null) {
        break missingId;
      }

      id = R.id.clipboard_content_top_compose_view;
      ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
      if (secondComposeView == null) {
        break missingId;
      }

      // The scanning and speed_booster_AD IDs match those bound by the app-manager and
      // file-manager bindings. Only the two content IDs are clipboard-specific.
      id = R.id.scanning_compose_view;
      ComposeView thirdComposeView = ViewBindings.findChildViewById(rootView, id);
      if (thirdComposeView == null) {
        break missingId;
      }

      id = R.id.speed_booster_AD;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ActivityClipboardBinding((RelativeLayout) rootView, firstComposeView,
          secondComposeView, thirdComposeView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

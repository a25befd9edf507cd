/*
 * Gives typed access to the file-manager layout: a RelativeLayout root, three ComposeView hosts
 * and a FrameLayout. The inflate overloads delegate to bind, the single place where children are
 * resolved. bind resolves them in a fixed order and raises a NullPointerException naming the first
 * absent ID, so returned bindings carry only non-null views.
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

public final class ActivityFileManagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Taken from content_bottom_compose_view, while secondComposeView takes
   * content_top_compose_view, so the ordinal names do not follow the ID names.
   */
  @NonNull
  public final ComposeView firstComposeView;

  @NonNull
  public final ComposeView secondComposeView;

  @NonNull
  public final ComposeView thirdComposeView;

  @NonNull
  public final FrameLayout frameLayout;

  public ActivityFileManagerBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root pick up that parent's layout
    // params. The explicit addView then attaches it only when asked, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_file_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. After a break it still identifies the view that was not
    // found, and no later lookup runs.
    missingId: {
      // Unlike the clipboard and app-manager bindings, these content IDs carry no screen prefix.
      id = R.id.content_bottom_compose_view;
      ComposeView firstComposeView = ViewBindings.findChildViewById(rootView, id);
      if (firstComposeView == null) {
        break missingId;
      }

      id = R.id.content_top_compose_view;
      ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
      if (secondComposeView == null) {
        break missingId;
      }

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

      // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityFileManagerBinding((RelativeLayout) rootView, firstComposeView,
          secondComposeView, thirdComposeView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

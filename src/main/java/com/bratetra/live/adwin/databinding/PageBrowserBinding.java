/*
 * Inflates the page_browser layout and exposes its back button and WebView as typed fields. Both
 * inflate overloads end in bind, which looks up each child by id and builds the binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 * Callers use getRoot as the content view and work with the public fields afterwards.
 */
package com.bratetra.live.adwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

/**
 * Binds the landing-page layout: a back button over a WebView.
 */
public final class PageBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView web;

  private PageBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.back = back;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root rather than parent, so bind receives the layout
    // itself. A true attachToParent requires a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.page_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      return new PageBrowserBinding((LinearLayout) rootView, back, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

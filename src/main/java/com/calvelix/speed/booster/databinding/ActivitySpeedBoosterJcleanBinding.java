/*
 * Binds a LinearLayout-rooted layout holding a title bar, headerLayout, the junkSize, junkUnit and
 * scanStatus texts, a progress bar, the junk scan view, a noData text, the speedboosterAd
 * FrameLayout and cleanButton. Both inflate overloads end in bind, which resolves the ten children
 * in field order and builds the binding only when none is missing, so callers can use every field
 * without null checks. A missing child surfaces as a NullPointerException naming its id.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterJunkView;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterPBar;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterTitleBar;

public final class ActivitySpeedBoosterJcleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpeedBoosterTitleBar titleBar;

  /**
   * headerLayout is typed as LinearLayout. A different view type under header_layout would throw
   * ClassCastException at its assignment in bind rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView junkSize;

  @NonNull
  public final TextView junkUnit;

  @NonNull
  public final TextView scanStatus;

  @NonNull
  public final SpeedBoosterPBar progressBar;

  @NonNull
  public final SpeedBoosterJunkView junkScanView;

  @NonNull
  public final TextView noData;

  /**
   * This name follows the id speedbooster_ad, with lowercase ad.
   */
  @NonNull
  public final FrameLayout speedboosterAd;

  @NonNull
  public final AppCompatButton cleanButton;

  /**
   * Reached only from bind once all ten views are non-null. Several parameters are TextViews, so
   * the argument order in bind must match this list, or fields would silently point at the wrong
   * views.
   */
  private ActivitySpeedBoosterJcleanBinding(@NonNull LinearLayout rootView,
      @NonNull SpeedBoosterTitleBar titleBar,
      @NonNull LinearLayout headerLayout,
      @NonNull TextView junkSize,
      @NonNull TextView junkUnit,
      @NonNull TextView scanStatus,
      @NonNull SpeedBoosterPBar progressBar,
      @NonNull SpeedBoosterJunkView junkScanView,
      @NonNull TextView noData,
      @NonNull FrameLayout speedboosterAd,
      @NonNull AppCompatButton cleanButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.headerLayout = headerLayout;
    this.junkSize = junkSize;
    this.junkUnit = junkUnit;
    this.scanStatus = scanStatus;
    this.progressBar = progressBar;
    this.junkScanView = junkScanView;
    this.noData = noData;
    this.speedboosterAd = speedboosterAd;
    this.cleanButton = cleanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterJcleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterJcleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can create fitting layout params. attachToRoot false makes
    // inflate return the layout root, which bind needs, instead of parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_speed_booster_jclean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterJcleanBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names exactly the view that was not
    // found. The constructor runs only if control reaches the end of the block.
    missingId: {
      id = R.id.title_bar;
      SpeedBoosterTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.junk_size;
      TextView junkSize = ViewBindings.findChildViewById(rootView, id);
      if (junkSize == null) {
        break missingId;
      }

      id = R.id.junk_unit;
      TextView junkUnit = ViewBindings.findChildViewById(rootView, id);
      if (junkUnit == null) {
        break missingId;
      }

      id = R.id.scan_status;
      TextView scanStatus = ViewBindings.findChildViewById(rootView, id);
      if (scanStatus == null) {
        break missingId;
      }

      // The custom progress bar type is required here. A plain view under progress_bar would fail
      // the assignment with ClassCastException.
      id = R.id.progress_bar;
      SpeedBoosterPBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.junk_scan_view;
      SpeedBoosterJunkView junkScanView = ViewBindings.findChildViewById(rootView, id);
      if (junkScanView == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.speedbooster_ad;
      FrameLayout speedboosterAd = ViewBindings.findChildViewById(rootView, id);
      if (speedboosterAd == null) {
        break missingId;
      }

      // clean_button is checked last, so a layout missing it still runs all nine earlier lookups
      // before failing, and the message ends in id/clean_button.
      id = R.id.clean_button;
      AppCompatButton cleanButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one, or
      // ClassCastException follows here.
      return new ActivitySpeedBoosterJcleanBinding((LinearLayout) rootView, titleBar, headerLayout, junkSize, junkUnit, scanStatus, progressBar, junkScanView, noData, speedboosterAd, cleanButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

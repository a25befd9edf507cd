/*
 * Binds the VPN proxy screen layout, whose root is a LinearLayout. bind looks up a title bar, a
 * VPN button, a plain button and a frame under the speedbooster_ad id, in that order. It builds
 * the binding only when all four are found. The first missing id throws an exception naming it,
 * and the inflate overloads end in bind.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterTitleBar;
import com.calvelix.speed.booster.uiinterface.view.SpeedVpnProxyButton;

public final class ActivitySpeedBoosterVpnProxyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SpeedBoosterTitleBar titleBar;

  @NonNull
  public final SpeedVpnProxyButton vpnButton;

  @NonNull
  public final AppCompatButton button;

  /**
   * Looked up under speedbooster_ad, the same id the main layout binding uses for its frame.
   */
  @NonNull
  public final FrameLayout frameLayout;

  public ActivitySpeedBoosterVpnProxyBinding(@NonNull LinearLayout rootView,
      @NonNull SpeedBoosterTitleBar titleBar, @NonNull SpeedVpnProxyButton vpnButton,
      @NonNull AppCompatButton button, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.vpnButton = vpnButton;
    this.button = button;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterVpnProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterVpnProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root rather than the
    // parent, which is what bind must search; addView then attaches it, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_speed_booster_vpn_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterVpnProxyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first of
      // title_bar, vpn_button, button and speedbooster_ad is reported.
      id = R.id.title_bar;
      SpeedBoosterTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vpn_button;
      SpeedVpnProxyButton vpnButton = ViewBindings.findChildViewById(rootView, id);
      if (vpnButton == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.speedbooster_ad;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root cast comes after all lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySpeedBoosterVpnProxyBinding((LinearLayout) rootView, titleBar, vpnButton, button,
          frameLayout);
    }
    // For example, a layout lacking vpn_button leaves id equal to R.id.vpn_button, so the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates and binds the proxy connect result layout, exposing its twelve required child views as
 * public final fields under a root LinearLayout. Both inflate overloads end in bind, which can
 * also be called directly on an already inflated view. bind is the only place that checks the
 * children exist; the constructor just stores what it is given. If any required id is missing
 * under the root, bind throws rather than returning a partly filled binding.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterTitleBar;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterVpnResultView;

public final class ActivitySpeedBoosterVpnProxyConnectResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * bind looks up the seven result views under separate ids, checked in the order 1 to 7.
   */
  @NonNull
  public final SpeedBoosterVpnResultView vpnResultView1;

  @NonNull
  public final SpeedBoosterVpnResultView vpnResultView2;

  @NonNull
  public final SpeedBoosterVpnResultView vpnResultView3;

  @NonNull
  public final SpeedBoosterVpnResultView vpnResultView4;

  @NonNull
  public final SpeedBoosterVpnResultView vpnResultView5;

  @NonNull
  public final SpeedBoosterVpnResultView vpnResultView6;

  @NonNull
  public final SpeedBoosterVpnResultView vpnResultView7;

  @NonNull
  public final SpeedBoosterTitleBar titleBar;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * This is the root of the inflated hierarchy, and getRoot returns this same instance to the
   * caller.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The constructor does no checks of its own; bind calls it only after every lookup has returned
   * non-null.
   */
  public ActivitySpeedBoosterVpnProxyConnectResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull SpeedBoosterVpnResultView vpnResultView1,
      @NonNull SpeedBoosterVpnResultView vpnResultView2,
      @NonNull SpeedBoosterVpnResultView vpnResultView3,
      @NonNull SpeedBoosterVpnResultView vpnResultView4,
      @NonNull SpeedBoosterVpnResultView vpnResultView5,
      @NonNull SpeedBoosterVpnResultView vpnResultView6,
      @NonNull SpeedBoosterVpnResultView vpnResultView7,
      @NonNull SpeedBoosterTitleBar titleBar, @NonNull ImageView statusImage,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.vpnResultView1 = vpnResultView1;
    this.vpnResultView2 = vpnResultView2;
    this.vpnResultView3 = vpnResultView3;
    this.vpnResultView4 = vpnResultView4;
    this.vpnResultView5 = vpnResultView5;
    this.vpnResultView6 = vpnResultView6;
    this.vpnResultView7 = vpnResultView7;
    this.titleBar = titleBar;
    this.statusImage = statusImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterVpnProxyConnectResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent and false inflates the view detached, with no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterVpnProxyConnectResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. Parent is passed only so
    // the inflater can build layout params, and the addView below does the attaching. With
    // attachToParent true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_speed_booster_vpn_proxy_connect_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the view is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterVpnProxyConnectResultBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, used in the error message.
    int id;
    // Each step sets id before its lookup, so after any break id holds the first missing view in
    // check order. For example, if both title_bar and status_image are absent, only title_bar is
    // reported.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.vpn_result_view1;
      SpeedBoosterVpnResultView vpnResultView1 = ViewBindings.findChildViewById(rootView, id);
      if (vpnResultView1 == null) {
        break missingId;
      }

      id = R.id.vpn_result_view2;
      SpeedBoosterVpnResultView vpnResultView2 = ViewBindings.findChildViewById(rootView, id);
      if (vpnResultView2 == null) {
        break missingId;
      }

      id = R.id.vpn_result_view3;
      SpeedBoosterVpnResultView vpnResultView3 = ViewBindings.findChildViewById(rootView, id);
      if (vpnResultView3 == null) {
        break missingId;
      }

      id = R.id.vpn_result_view4;
      SpeedBoosterVpnResultView vpnResultView4 = ViewBindings.findChildViewById(rootView, id);
      if (vpnResultView4 == null) {
        break missingId;
      }

      id = R.id.vpn_result_view5;
      SpeedBoosterVpnResultView vpnResultView5 = ViewBindings.findChildViewById(rootView, id);
      if (vpnResultView5 == null) {
        break missingId;
      }

      id = R.id.vpn_result_view6;
      SpeedBoosterVpnResultView vpnResultView6 = ViewBindings.findChildViewById(rootView, id);
      if (vpnResultView6 == null) {
        break missingId;
      }

      id = R.id.vpn_result_view7;
      SpeedBoosterVpnResultView vpnResultView7 = ViewBindings.findChildViewById(rootView, id);
      if (vpnResultView7 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SpeedBoosterTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeed. The root cast, done after the
      // children are checked, throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySpeedBoosterVpnProxyConnectResultBinding((LinearLayout) rootView,
          frameContainer, vpnResultView1, vpnResultView2, vpnResultView3, vpnResultView4,
          vpnResultView5, vpnResultView6, vpnResultView7, titleBar, statusImage, primaryText,
          secondaryText);
    }
    // The numeric id is turned into its resource name for the message, and the thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

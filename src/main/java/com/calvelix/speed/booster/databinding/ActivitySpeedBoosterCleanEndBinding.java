/*
 * Binds a LinearLayout-rooted layout with fourteen typed children: titleBar, resultText, adIcon,
 * nine card components, the speedBoosterAD FrameLayout and a ComposeView. inflate always ends in
 * bind, which resolves the children one by one in field order and only then calls the private
 * constructor, so every public field is non-null once a binding exists. The first missing child
 * aborts construction with a NullPointerException naming its resource. The binding only locates
 * views; it sets no content or listeners on any of them.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetra.live.adwin.view.Icon;
import com.calvelix.speed.booster.R;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterCleanEndComponentView;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterTitleBar;

public final class ActivitySpeedBoosterCleanEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpeedBoosterTitleBar titleBar;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final Icon adIcon;

  /**
   * The nine card fields share one component type. Their names drop the card_ prefix of their
   * layout ids, so vpn comes from R.id.card_vpn and appManager from R.id.card_app_manager.
   */
  @NonNull
  public final SpeedBoosterCleanEndComponentView vpn;

  @NonNull
  public final SpeedBoosterCleanEndComponentView scan;

  @NonNull
  public final SpeedBoosterCleanEndComponentView power;

  @NonNull
  public final SpeedBoosterCleanEndComponentView cpu;

  @NonNull
  public final SpeedBoosterCleanEndComponentView ram;

  @NonNull
  public final SpeedBoosterCleanEndComponentView appManager;

  @NonNull
  public final SpeedBoosterCleanEndComponentView clipboard;

  @NonNull
  public final SpeedBoosterCleanEndComponentView fileManager;

  @NonNull
  public final SpeedBoosterCleanEndComponentView device;

  /**
   * The field name keeps the capital AD of its id, speed_booster_AD.
   */
  @NonNull
  public final FrameLayout speedBoosterAD;

  /**
   * The ComposeView is only located here. Its composable content is not set by the binding.
   */
  @NonNull
  public final ComposeView compose;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   * Many parameters share one type, so their order must match the call in bind exactly, or views
   * would be wired to the wrong fields without a compile error.
   */
  private ActivitySpeedBoosterCleanEndBinding(@NonNull LinearLayout rootView,
      @NonNull SpeedBoosterTitleBar titleBar,
      @NonNull TextView resultText,
      @NonNull Icon adIcon,
      @NonNull SpeedBoosterCleanEndComponentView vpn,
      @NonNull SpeedBoosterCleanEndComponentView scan,
      @NonNull SpeedBoosterCleanEndComponentView power,
      @NonNull SpeedBoosterCleanEndComponentView cpu,
      @NonNull SpeedBoosterCleanEndComponentView ram,
      @NonNull SpeedBoosterCleanEndComponentView appManager,
      @NonNull SpeedBoosterCleanEndComponentView clipboard,
      @NonNull SpeedBoosterCleanEndComponentView fileManager,
      @NonNull SpeedBoosterCleanEndComponentView device,
      @NonNull FrameLayout speedBoosterAD,
      @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.resultText = resultText;
    this.adIcon = adIcon;
    this.vpn = vpn;
    this.scan = scan;
    this.power = power;
    this.cpu = cpu;
    this.ram = ram;
    this.appManager = appManager;
    this.clipboard = clipboard;
    this.fileManager = fileManager;
    this.device = device;
    this.speedBoosterAD = speedBoosterAD;
    this.compose = compose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterCleanEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterCleanEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot false keeps the inflated root as the return
    // value for bind. Attaching is done afterwards by addView, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speed_booster_clean_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterCleanEndBinding bind(@NonNull View rootView) {
    int id;
    // Each findChildViewById searches below the root and returns null when nothing carries the id.
    // The label lets the first null skip every later lookup and the constructor, leaving id set to
    // the failed id for the message below.
    missingId: {
      id = R.id.title_bar;
      SpeedBoosterTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      Icon adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      // The card lookups run vpn, scan, power, cpu, ram, app manager, clipboard, file manager,
      // device. A layout lacking card_cpu fails after six earlier lookups succeed, with id left at
      // R.id.card_cpu.
      id = R.id.card_vpn;
      SpeedBoosterCleanEndComponentView vpn = ViewBindings.findChildViewById(rootView, id);
      if (vpn == null) {
        break missingId;
      }

      id = R.id.card_scan;
      SpeedBoosterCleanEndComponentView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.card_power;
      SpeedBoosterCleanEndComponentView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.card_cpu;
      SpeedBoosterCleanEndComponentView cpu = ViewBindings.findChildViewById(rootView, id);
      if (cpu == null) {
        break missingId;
      }

      id = R.id.card_ram;
      SpeedBoosterCleanEndComponentView ram = ViewBindings.findChildViewById(rootView, id);
      if (ram == null) {
        break missingId;
      }

      id = R.id.card_app_manager;
      SpeedBoosterCleanEndComponentView appManager = ViewBindings.findChildViewById(rootView, id);
      if (appManager == null) {
        break missingId;
      }

      id = R.id.card_clipboard;
      SpeedBoosterCleanEndComponentView clipboard = ViewBindings.findChildViewById(rootView, id);
      if (clipboard == null) {
        break missingId;
      }

      id = R.id.card_file_manager;
      SpeedBoosterCleanEndComponentView fileManager = ViewBindings.findChildViewById(rootView, id);
      if (fileManager == null) {
        break missingId;
      }

      id = R.id.card_device;
      SpeedBoosterCleanEndComponentView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.speed_booster_AD;
      FrameLayout speedBoosterAD = ViewBindings.findChildViewById(rootView, id);
      if (speedBoosterAD == null) {
        break missingId;
      }

      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type. A different root throws
      // ClassCastException only after all fourteen children were found.
      return new ActivitySpeedBoosterCleanEndBinding((LinearLayout) rootView, titleBar, resultText, adIcon, vpn, scan, power, cpu, ram, appManager, clipboard, fileManager, device, speedBoosterAD, compose);
    }
    // getResourceName turns the int id back into package:type/entry form, so the message
    // identifies the missing view by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

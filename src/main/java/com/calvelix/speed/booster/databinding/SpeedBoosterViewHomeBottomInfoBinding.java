/*
 * Every field is located by bind, which walks twenty-one ids in a fixed sequence: device texts,
 * CPU texts, battery texts, the charging image, then the three cards. The binding is constructed
 * only if none of them is missing. Both inflate overloads delegate to bind, so holding a binding
 * guarantees all twenty-one views are non-null. bind sets no text or visibility on any of them.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

/**
 * Binds the home device panel: device, CPU and battery cards with their texts.
 */
public final class SpeedBoosterViewHomeBottomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * deviceModel through androidVersion are six plain TextViews, and bind resolves them first, in
   * this order.
   */
  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView screenSize;

  @NonNull
  public final TextView screenResolution;

  @NonNull
  public final TextView totalMemory;

  @NonNull
  public final TextView storage;

  @NonNull
  public final TextView androidVersion;

  /**
   * The CPU texts are looked up by id anywhere below the root, independent of which card contains
   * them.
   */
  @NonNull
  public final TextView cpuModel;

  @NonNull
  public final TextView cpuCores;

  @NonNull
  public final TextView cpuFrequency;

  /**
   * The eight texts from batteryHealth to batteryProtect, chargeType included, are resolved as one
   * run after the CPU texts.
   */
  @NonNull
  public final TextView batteryHealth;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final TextView batteryCapacity;

  @NonNull
  public final TextView batteryVoltage;

  @NonNull
  public final TextView batteryTechnology;

  @NonNull
  public final TextView batteryStatus;

  @NonNull
  public final TextView chargeType;

  @NonNull
  public final TextView batteryProtect;

  /**
   * The only ImageView in the panel. It is looked up after all TextViews and before the cards.
   */
  @NonNull
  public final ImageView chargingIndicator;

  /**
   * The three CardViews are resolved last, so a layout missing deviceCard still performs twenty
   * successful lookups before failing.
   */
  @NonNull
  public final CardView batteryCard;

  @NonNull
  public final CardView cpuCard;

  @NonNull
  public final CardView deviceCard;

  /**
   * Private and reached only from bind. Its twenty-two parameters, the root plus twenty-one views,
   * must keep the same order as the call at the end of bind; since seventeen share the TextView
   * type, a swap would compile yet wire texts to the wrong fields.
   */
  private SpeedBoosterViewHomeBottomInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceModel, @NonNull TextView screenSize, @NonNull TextView screenResolution, @NonNull TextView totalMemory, @NonNull TextView storage, @NonNull TextView androidVersion, @NonNull TextView cpuModel, @NonNull TextView cpuCores, @NonNull TextView cpuFrequency, @NonNull TextView batteryHealth, @NonNull TextView batteryLevel, @NonNull TextView batteryCapacity, @NonNull TextView batteryVoltage, @NonNull TextView batteryTechnology, @NonNull TextView batteryStatus, @NonNull TextView chargeType, @NonNull TextView batteryProtect, @NonNull ImageView chargingIndicator, @NonNull CardView batteryCard, @NonNull CardView cpuCard, @NonNull CardView deviceCard) {
    this.rootView = rootView;
    this.deviceModel = deviceModel;
    this.screenSize = screenSize;
    this.screenResolution = screenResolution;
    this.totalMemory = totalMemory;
    this.storage = storage;
    this.androidVersion = androidVersion;
    this.cpuModel = cpuModel;
    this.cpuCores = cpuCores;
    this.cpuFrequency = cpuFrequency;
    this.batteryHealth = batteryHealth;
    this.batteryLevel = batteryLevel;
    this.batteryCapacity = batteryCapacity;
    this.batteryVoltage = batteryVoltage;
    this.batteryTechnology = batteryTechnology;
    this.batteryStatus = batteryStatus;
    this.chargeType = chargeType;
    this.batteryProtect = batteryProtect;
    this.chargingIndicator = chargingIndicator;
    this.batteryCard = batteryCard;
    this.cpuCard = cpuCard;
    this.deviceCard = deviceCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout the layout inflates as its root, which is the view to place in a
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static SpeedBoosterViewHomeBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedBoosterViewHomeBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can generate layout params suited to it. attachToRoot stays
    // false so the call returns the panel's own root, which bind needs. Attaching follows only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.speed_booster_view_home_bottom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedBoosterViewHomeBottomInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out on null. After a failed lookup, id
    // therefore holds exactly the id that was not found, and the constructor call at the block's
    // end is skipped.
    missingId: {
      id = R.id.device_model;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.screen_size;
      TextView screenSize = ViewBindings.findChildViewById(rootView, id);
      if (screenSize == null) {
        break missingId;
      }

      id = R.id.screen_resolution;
      TextView screenResolution = ViewBindings.findChildViewById(rootView, id);
      if (screenResolution == null) {
        break missingId;
      }

      id = R.id.total_memory;
      TextView totalMemory = ViewBindings.findChildViewById(rootView, id);
      if (totalMemory == null) {
        break missingId;
      }

      id = R.id.storage;
      TextView storage = ViewBindings.findChildViewById(rootView, id);
      if (storage == null) {
        break missingId;
      }

      id = R.id.android_version;
      TextView androidVersion = ViewBindings.findChildViewById(rootView, id);
      if (androidVersion == null) {
        break missingId;
      }

      id = R.id.cpu_model;
      TextView cpuModel = ViewBindings.findChildViewById(rootView, id);
      if (cpuModel == null) {
        break missingId;
      }

      id = R.id.cpu_cores;
      TextView cpuCores = ViewBindings.findChildViewById(rootView, id);
      if (cpuCores == null) {
        break missingId;
      }

      id = R.id.cpu_frequency;
      TextView cpuFrequency = ViewBindings.findChildViewById(rootView, id);
      if (cpuFrequency == null) {
        break missingId;
      }

      // Battery lookups start here. If battery_capacity is absent, the eleven lookups before it
      // succeed, id is left at R.id.battery_capacity, and the thrown message ends in
      // id/battery_capacity.
      id = R.id.battery_health;
      TextView batteryHealth = ViewBindings.findChildViewById(rootView, id);
      if (batteryHealth == null) {
        break missingId;
      }

      id = R.id.battery_level;
      TextView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_capacity;
      TextView batteryCapacity = ViewBindings.findChildViewById(rootView, id);
      if (batteryCapacity == null) {
        break missingId;
      }

      id = R.id.battery_voltage;
      TextView batteryVoltage = ViewBindings.findChildViewById(rootView, id);
      if (batteryVoltage == null) {
        break missingId;
      }

      id = R.id.battery_technology;
      TextView batteryTechnology = ViewBindings.findChildViewById(rootView, id);
      if (batteryTechnology == null) {
        break missingId;
      }

      id = R.id.battery_status;
      TextView batteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.charge_type;
      TextView chargeType = ViewBindings.findChildViewById(rootView, id);
      if (chargeType == null) {
        break missingId;
      }

      id = R.id.battery_protect;
      TextView batteryProtect = ViewBindings.findChildViewById(rootView, id);
      if (batteryProtect == null) {
        break missingId;
      }

      id = R.id.charging_indicator;
      ImageView chargingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chargingIndicator == null) {
        break missingId;
      }

      id = R.id.battery_card;
      CardView batteryCard = ViewBindings.findChildViewById(rootView, id);
      if (batteryCard == null) {
        break missingId;
      }

      id = R.id.cpu_card;
      CardView cpuCard = ViewBindings.findChildViewById(rootView, id);
      if (cpuCard == null) {
        break missingId;
      }

      id = R.id.device_card;
      CardView deviceCard = ViewBindings.findChildViewById(rootView, id);
      if (deviceCard == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass. The argument list follows the
      // constructor's parameter order one to one.
      return new SpeedBoosterViewHomeBottomInfoBinding((LinearLayout) rootView, deviceModel, screenSize, screenResolution, totalMemory, storage, androidVersion, cpuModel, cpuCores, cpuFrequency, batteryHealth, batteryLevel, batteryCapacity, batteryVoltage, batteryTechnology, batteryStatus, chargeType, batteryProtect, chargingIndicator, batteryCard, cpuCard, deviceCard);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

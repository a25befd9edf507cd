/*
 * Binds a notification layout whose root is a CardView. bind casts the root and then looks up five
 * children: action, subtitle, title, icon_view and content_layout. All five must be present, but
 * the finished binding keeps only the root, the button, the subtitle text and the icon. A missing
 * id throws an exception naming it.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

public final class ActivitySpeedBoosterSuperNotificationCommonBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Filled from the view with id subtitle, not from a view with a matching name.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconView;

  /**
   * Takes seven views but stores four; cardView, titleText and contentLayout are accepted and not
   * kept. bind passes the root card both as rootView and as cardView.
   */
  public ActivitySpeedBoosterSuperNotificationCommonBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull Button actionButton, @NonNull TextView messageText,
      @NonNull TextView titleText, @NonNull ImageView iconView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBoosterSuperNotificationCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterSuperNotificationCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speed_booster_super_notification_common,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterSuperNotificationCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is assigned or looked up, so a root that is not a CardView
      // fails at once with ClassCastException and never reaches the missing-id path.
      CardView cardView = (CardView) rootView;
      id = R.id.action;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // title and content_layout are required just like the kept views; if either is absent, bind
      // throws even though the binding exposes neither.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ActivitySpeedBoosterSuperNotificationCommonBinding(cardView, cardView, actionButton,
          messageText, titleText, iconView, contentLayout);
    }
    // id names the first lookup that failed; for example, a missing icon_view gives the prefix
    // followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

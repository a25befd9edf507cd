/*
 * Binds the views of the speed booster main layout into one object so callers reach them as typed
 * fields instead of repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which end in bind, or calls bind directly on a view tree it already inflated.
 * bind looks up 26 child views by id in a fixed order and builds the binding only when every
 * lookup succeeds. The first missing id aborts the whole bind with an exception naming that id.
 * The finished binding holds the views directly and never looks anything up again.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetra.live.adwin.view.Icon;
import com.calvelix.speed.booster.R;
import com.calvelix.speed.booster.uiinterface.view.RamBoardView;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterRectFunView;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterRectFunView2;
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterRectFunView3;

public final class ActivitySpeedBoosterMainBinding implements ViewBinding {
  @NonNull
  public final SpeedBoosterRectFunView2 rectFunView4;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Icon icon;

  @NonNull
  public final SpeedBoosterRectFunView3 rectFunView6;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final SpeedBoosterRectFunView rectFunView1;

  @NonNull
  public final SpeedBoosterRectFunView rectFunView3;

  /**
   * Root of the inflated layout and the value getRoot returns; bind passes the same DrawerLayout
   * object for this field and for drawerLayout, so both fields refer to one view.
   */
  @NonNull
  public final DrawerLayout rootDrawer;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final SpeedBoosterRectFunView3 rectFunView5;

  @NonNull
  public final SpeedBoosterRectFunView3 rectFunView8;

  @NonNull
  public final SpeedBoosterRectFunView rectFunView2;

  @NonNull
  public final RamBoardView ramBoardView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View view;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SpeedBoosterRectFunView3 rectFunView7;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * Every field is final and set once in the constructor, so a binding keeps pointing at the views
   * it was built with even if the view tree later changes.
   */
  @NonNull
  public final LinearLayout linearLayout5;

  public ActivitySpeedBoosterMainBinding(@NonNull DrawerLayout rootView, @NonNull Icon icon,
      @NonNull TextView statusText, @NonNull AppCompatButton actionButton,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout contentLayout,
      @NonNull SpeedBoosterRectFunView rectFunView1, @NonNull SpeedBoosterRectFunView rectFunView2,
      @NonNull SpeedBoosterRectFunView rectFunView3, @NonNull SpeedBoosterRectFunView2 rectFunView4,
      @NonNull SpeedBoosterRectFunView3 rectFunView5, @NonNull SpeedBoosterRectFunView3 rectFunView6,
      @NonNull SpeedBoosterRectFunView3 rectFunView7, @NonNull SpeedBoosterRectFunView3 rectFunView8,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout1,
      @NonNull RamBoardView ramBoardView, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull LinearLayout linearLayout3,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull View view, @NonNull LinearLayout linearLayout6,
      @NonNull FrameLayout frameLayout) {
    this.rootDrawer = rootView;
    this.icon = icon;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.drawerLayout = drawerLayout;
    this.contentLayout = contentLayout;
    this.rectFunView1 = rectFunView1;
    this.rectFunView2 = rectFunView2;
    this.rectFunView3 = rectFunView3;
    this.rectFunView4 = rectFunView4;
    this.rectFunView5 = rectFunView5;
    this.rectFunView6 = rectFunView6;
    this.rectFunView7 = rectFunView7;
    this.rectFunView8 = rectFunView8;
    this.imageView = imageView;
    this.linearLayout1 = linearLayout1;
    this.ramBoardView = ramBoardView;
    this.linearLayout2 = linearLayout2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.linearLayout3 = linearLayout3;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.view = view;
    this.linearLayout6 = linearLayout6;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootDrawer;
  }

  @NonNull
  public static ActivitySpeedBoosterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the result is a detached root whose layout params are
    // not derived from any parent; the caller attaches it later, for example as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBoosterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; if it attached, it would return the parent rather
    // than the layout root, and bind would then search the wrong tree. A non-null parent is still
    // passed so the root gets layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_speed_booster_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBoosterMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labelled block can tell which
    // view was missing.
    int id;
    // Each failed lookup breaks out of this block; only a run in which every lookup succeeds
    // reaches the return inside it.
    missingId: {
      id = R.id.icon;
      // findChildViewById searches the views below rootView, so a match on the root itself is not
      // returned.
      Icon icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.main_action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a DrawerLayout throws
      // ClassCastException instead of the missing-id exception. Because this happens after three
      // lookups, a missing icon, status text or action button is reported before a wrong root
      // type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rect_fun_view1;
      SpeedBoosterRectFunView rectFunView1 = ViewBindings.findChildViewById(rootView, id);
      if (rectFunView1 == null) {
        break missingId;
      }

      id = R.id.rect_fun_view2;
      SpeedBoosterRectFunView rectFunView2 = ViewBindings.findChildViewById(rootView, id);
      if (rectFunView2 == null) {
        break missingId;
      }

      id = R.id.rect_fun_view3;
      SpeedBoosterRectFunView rectFunView3 = ViewBindings.findChildViewById(rootView, id);
      if (rectFunView3 == null) {
        break missingId;
      }

      id = R.id.rect_fun_view4;
      SpeedBoosterRectFunView2 rectFunView4 = ViewBindings.findChildViewById(rootView, id);
      if (rectFunView4 == null) {
        break missingId;
      }

      id = R.id.rect_fun_view5;
      SpeedBoosterRectFunView3 rectFunView5 = ViewBindings.findChildViewById(rootView, id);
      if (rectFunView5 == null) {
        break missingId;
      }

      id = R.id.rect_fun_view6;
      SpeedBoosterRectFunView3 rectFunView6 = ViewBindings.findChildViewById(rootView, id);
      if (rectFunView6 == null) {
        break missingId;
      }

      id = R.id.rect_fun_view7;
      SpeedBoosterRectFunView3 rectFunView7 = ViewBindings.findChildViewById(rootView, id);
      if (rectFunView7 == null) {
        break missingId;
      }

      id = R.id.rect_fun_view8;
      SpeedBoosterRectFunView3 rectFunView8 = ViewBindings.findChildViewById(rootView, id);
      if (rectFunView8 == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.main_linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ram_board_view;
      RamBoardView ramBoardView = ViewBindings.findChildViewById(rootView, id);
      if (ramBoardView == null) {
        break missingId;
      }

      id = R.id.main_linear_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.main_text1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.main_text2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.main_linear_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.main_text3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.main_text4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.main_linear_layout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.main_linear_layout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.main_view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.main_linear_layout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // This is the last required view; only after it is found does control reach the constructor
      // call.
      id = R.id.speedbooster_ad;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // drawerLayout appears twice because it fills both the root parameter and the drawerLayout
      // parameter.
      return new ActivitySpeedBoosterMainBinding(drawerLayout, icon, statusText, actionButton,
          drawerLayout, contentLayout, rectFunView1, rectFunView2, rectFunView3, rectFunView4,
          rectFunView5, rectFunView6, rectFunView7, rectFunView8, imageView, linearLayout1,
          ramBoardView, linearLayout2, textView1, textView2, linearLayout3, textView3, textView4,
          linearLayout4, linearLayout5, view, linearLayout6, frameLayout);
    }
    // Reached only through a break, so id is the failed lookup. For example, if main_text2 is
    // absent, id still equals R.id.main_text2, getResourceName returns a name of the form
    // package:id/main_text2, and that name is appended to the message. Throwing here means a
    // binding never holds a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

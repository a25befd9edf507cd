/*
 * Wraps the LinearLayout root of a layout referenced by a numeric resource ID, once bind has
 * confirmed that nine required children are present. The children are found by numeric view IDs.
 * Both inflate methods inflate that layout and pass its root to bind. bind casts the root, walks
 * the nested lookups in a fixed order, and either builds the binding or throws naming the first ID
 * it could not find. Only the root is kept in a field, so the checked children are not exposed
 * through this object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpeedBoosterRecycleJcleanChildBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Stores only the first argument. The remaining views are accepted but not kept, so the
     * returned object offers nothing beyond getRoot.
     */
    public SpeedBoosterRecycleJcleanChildBinding(@NonNull LinearLayout linearLayout,
        @NonNull ImageView imageView, @NonNull TextView textView,
        @NonNull TextView textView2, @NonNull ImageView imageView2,
        @NonNull ImageView imageView3, @NonNull TextView textView3,
        @NonNull TextView textView4, @NonNull LinearLayout linearLayout2,
        @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4) {
        this.root = linearLayout;
    }

    /**
     * Each lookup first records its ID in childViewById, so the exception after the nest names
     * exactly the child that was null. The view is cast to LinearLayout only after the seven
     * leading lookups succeed, and a root of any other type throws ClassCastException at that
     * point. Both final lookups must also succeed before the constructor runs.
     */
    @NonNull
    public static SpeedBoosterRecycleJcleanChildBinding bind(@NonNull View view) {
        int childViewById;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362461);
        if (imageView != null) {
            childViewById = 2131362468;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362468);
            if (textView != null) {
                childViewById = 2131362469;
                TextView textView2 = (TextView)
                    ViewBindings.findChildViewById(view, 2131362469);
                if (textView2 != null) {
                    childViewById = 2131362489;
                    ImageView imageView2 = (ImageView)
                        ViewBindings.findChildViewById(view, 2131362489);
                    if (imageView2 != null) {
                        childViewById = 2131362490;
                        ImageView imageView3 = (ImageView)
                            ViewBindings.findChildViewById(view, 2131362490);
                        if (imageView3 != null) {
                            childViewById = 2131362493;
                            TextView textView3 =
                                (TextView) ViewBindings.findChildViewById(view,
                                    2131362493);
                            if (textView3 != null) {
                                childViewById = 2131362494;
                                TextView textView4 = (TextView)
                                    ViewBindings.findChildViewById(view, 2131362494);
                                if (textView4 != null) {
                                    LinearLayout linearLayout = (LinearLayout) view;
                                    childViewById = 2131362511;
                                    LinearLayout linearLayout2 = (LinearLayout)
                                        ViewBindings.findChildViewById(view, 2131362511);
                                    if (linearLayout2 != null) {
                                        childViewById = 2131362512;
                                        LinearLayout linearLayout3 =
                                            (LinearLayout)
                                                ViewBindings.findChildViewById(view,
                                                    2131362512);
                                        if (linearLayout3 != null) {
                                            return new SpeedBoosterRecycleJcleanChildBinding(linearLayout
                                                , imageView, textView, textView2, imageView2
                                                , imageView3, textView3, textView4, linearLayout,
                                                linearLayout2, linearLayout3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Reached only when the first lookup fails. It repeats that ID so childViewById is
            // definitely assigned for the throw below.
            childViewById = 2131362461;
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view
            .getResources().getResourceName(childViewById)));
    }

    @NonNull
    public static SpeedBoosterRecycleJcleanChildBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpeedBoosterRecycleJcleanChildBinding inflate(@NonNull LayoutInflater layoutInflater
        , @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's root, which bind casts
        // to LinearLayout. When attachToParent is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(2131558701,
            viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}

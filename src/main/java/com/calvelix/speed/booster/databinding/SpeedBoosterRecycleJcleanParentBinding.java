/*
 * Wraps the LinearLayout root of a layout inflated by numeric resource ID, once bind has verified
 * six required children found by numeric view IDs. These are two images, two text views, a
 * progress bar and a nested LinearLayout. inflate hands the new root to bind, which performs the
 * lookups in a fixed nested order and returns a binding only when every one succeeds. The object
 * keeps just the root reference.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpeedBoosterRecycleJcleanParentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Of its eight arguments only the root is stored, so the checked children are not reachable
     * through fields.
     */
    public SpeedBoosterRecycleJcleanParentBinding(@NonNull LinearLayout linearLayout,
                                                  @NonNull ImageView imageView,
                                                  @NonNull TextView textView,
                                                  @NonNull ProgressBar progressBar
        , @NonNull ImageView imageView2, @NonNull TextView textView2,
                                                  @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3) {
        this.root = linearLayout;
    }

    /**
     * childViewById is set to each ID just before its lookup, so the exception names the first
     * null child. For instance, if the progress bar lookup returns null, the message carries the
     * resource name of that ID. The root is cast to LinearLayout only after the first five lookups
     * pass.
     */
    @NonNull
    public static SpeedBoosterRecycleJcleanParentBinding bind(@NonNull View view) {
        int childViewById;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362447);
        if (imageView != null) {
            childViewById = 2131362467;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362467);
            if (textView != null) {
                childViewById = 2131362472;
                ProgressBar progressBar = (ProgressBar)
                    ViewBindings.findChildViewById(view, 2131362472);
                if (progressBar != null) {
                    childViewById = 2131362488;
                    ImageView imageView2 = (ImageView)
                        ViewBindings.findChildViewById(view, 2131362488);
                    if (imageView2 != null) {
                        childViewById = 2131362492;
                        TextView textView2 = (TextView)
                            ViewBindings.findChildViewById(view, 2131362492);
                        if (textView2 != null) {
                            LinearLayout linearLayout = (LinearLayout) view;
                            childViewById = 2131362513;
                            LinearLayout linearLayout2 = (LinearLayout)
                                ViewBindings.findChildViewById(view, 2131362513);
                            if (linearLayout2 != null) {
                                return new SpeedBoosterRecycleJcleanParentBinding(linearLayout
                                    , imageView, textView, progressBar, imageView2,
                                    textView2, linearLayout, linearLayout2);
                            }
                        }
                    }
                }
            }
        } else {
            // Covers the case where the very first lookup fails, and keeps childViewById
            // definitely assigned for the throw.
            childViewById = 2131362447;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view
            .getResources().getResourceName(childViewById)));
    }

    @NonNull
    public static SpeedBoosterRecycleJcleanParentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpeedBoosterRecycleJcleanParentBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                 @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated detached so the returned object is the layout root rather than
        // viewGroup. Calling with attachToParent true and a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(2131558702,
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

/*
 * Holds references to the CardView root, an image, an overlay view and two text views of the
 * speed_booster_rect_fun_view layout. Inflation produces the root, and bind fills the fields by
 * finding each child by ID. bind throws on the first missing child, so it never returns a partly
 * bound object.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

public final class SpeedBoosterRectFunViewBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final View overlay;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CardView root;

    public SpeedBoosterRectFunViewBinding(@NonNull CardView rootView, @NonNull ImageView image, @NonNull View overlay, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = rootView;
        this.image = image;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Checks image, overlay, title_text and title_bar in that order, and stores the view found by
     * title_bar as subtitleText. id starts at image and is reassigned inside the condition when
     * overlay is looked up. So if image is found but overlay is not, the else-if is skipped and
     * the message names overlay.
     */
    @NonNull
    public static SpeedBoosterRectFunViewBinding bind(@NonNull View view) {
        int id = R.id.image;
        View overlay;
        ImageView image = ViewBindings.findChildViewById(view, R.id.image);
        if (image != null && (overlay = ViewBindings.findChildViewById(view, (id = R.id.overlay))) != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
            if (titleText != null) {
                id = R.id.title_bar;
                TextView subtitleText = ViewBindings.findChildViewById(view, R.id.title_bar);
                if (subtitleText != null) {
                    return new SpeedBoosterRectFunViewBinding((CardView) view, image, overlay, titleText, subtitleText);
                }
            }
        } else if (image == null) {
            id = R.id.image;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SpeedBoosterRectFunViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpeedBoosterRectFunViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the returned view is the CardView root that bind expects.
        // When attachToParent is true, the root is then added to viewGroup, which must be
        // non-null.
        View root = layoutInflater.inflate(R.layout.speed_booster_rect_fun_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.root;
    }
}

/*
 * Holds direct references to the CardView root, two images and a text label of the
 * speed_booster_rect_fun_view3 layout. Both inflate methods build the layout and pass its root to
 * bind. bind finds each required child by ID and throws on the first one that is missing. bind can
 * also be used on a view that was inflated elsewhere.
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

public final class SpeedBoosterRectFunView3Binding implements ViewBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final TextView label;
    @NonNull
    public final CardView root;
    @NonNull
    public final ImageView secondImage;

    public SpeedBoosterRectFunView3Binding(@NonNull CardView rootView,
        @NonNull ImageView firstImage, @NonNull ImageView secondImage,
        @NonNull TextView label) {
        this.root = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.label = label;
    }

    /**
     * Searches image, second_image, then title_bar in that order, setting id before each lookup so
     * the exception names the first child not found. For example, if image exists but second_image
     * does not, the message holds the resource name of second_image. The view must be a CardView,
     * or the cast fails.
     */
    @NonNull
    public static SpeedBoosterRectFunView3Binding bind(@NonNull View view) {
        int id;
        ImageView firstImage = ViewBindings.findChildViewById(view,
            R.id.image);
        if (firstImage != null) {
            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(view,
                R.id.second_image);
            if (secondImage != null) {
                id = R.id.title_bar;
                TextView label = ViewBindings.findChildViewById(view, R.id.title_bar);
                if (label != null) {
                    return new SpeedBoosterRectFunView3Binding((CardView) view, firstImage
                        , secondImage, label);
                }
            }
        } else {
            id = R.id.image;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view
            .getResources().getResourceName(id)));
    }

    @NonNull
    public static SpeedBoosterRectFunView3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpeedBoosterRectFunView3Binding inflate(@NonNull LayoutInflater layoutInflater
        , @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root, which bind casts.
        // The parent is used only for layout parameters. The add below happens separately and
        // needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.speed_booster_rect_fun_view3,
            viewGroup, false);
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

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

/**
 * Typed handles to the views of one layout whose root is a CardView. Every field is non-null once
 * bind returns.
 */
public final class SpeedBoosterRectFunView3Binding implements ViewBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final TextView label;
    @NonNull
    public final CardView root;
    @NonNull
    public final ImageView secondImage;

    public SpeedBoosterRectFunView3Binding(@NonNull CardView cardView,
        @NonNull ImageView imageView, @NonNull ImageView imageView2,
        @NonNull TextView textView) {
        this.root = cardView;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.label = textView;
    }

    @NonNull
    public static SpeedBoosterRectFunView3Binding bind(@NonNull View view) {
        int childViewById;
        ImageView imageView = ViewBindings.findChildViewById(view,
            R.id.image);
        if (imageView != null) {
            // The id is recorded before each lookup, so the exception names exactly the view that
            // was missing.
            childViewById = R.id.second_image;
            ImageView imageView2 = ViewBindings.findChildViewById(view,
                R.id.second_image);
            if (imageView2 != null) {
                childViewById = R.id.title_bar;
                TextView textView = ViewBindings.findChildViewById(view, R.id.title_bar);
                if (textView != null) {
                    return new SpeedBoosterRectFunView3Binding((CardView) view, imageView
                        , imageView2, textView);
                }
            }
        } else {
            // Java needs the id definitely assigned before the throw, so the first lookup's id is
            // set on this path too.
            childViewById = R.id.image;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view
            .getResources().getResourceName(childViewById)));
    }

    @NonNull
    public static SpeedBoosterRectFunView3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpeedBoosterRectFunView3Binding inflate(@NonNull LayoutInflater layoutInflater
        , @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach false gives the root the parent's layout params and still
        // returns the root, not the parent, for bind to use.
        View inflate = layoutInflater.inflate(R.layout.speed_booster_rect_fun_view3,
            viewGroup, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.root;
    }
}

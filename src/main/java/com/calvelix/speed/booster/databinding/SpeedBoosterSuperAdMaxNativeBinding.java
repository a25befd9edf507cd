/*
 * Binds the speed_booster_super_ad_max_native layout, keeping its CardView root and one
 * RelativeLayout found by the speed_booster_ad_container ID. bind checks only that single child
 * and throws if it is absent. The inflate methods inflate the layout and pass its root to bind.
 */
package com.calvelix.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvelix.speed.booster.R;

public final class SpeedBoosterSuperAdMaxNativeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final CardView root;

    public SpeedBoosterSuperAdMaxNativeBinding(@NonNull CardView rootView,
        @NonNull RelativeLayout container) {
        this.root = rootView;
        this.container = container;
    }

    /**
     * With only one required child, no id tracking is needed, and the error message names
     * speed_booster_ad_container directly. The root must be a CardView for the cast.
     */
    @NonNull
    public static SpeedBoosterSuperAdMaxNativeBinding bind(@NonNull View view) {
        RelativeLayout container = ViewBindings.findChildViewById(view,
            R.id.speed_booster_ad_container);
        if (container != null) {
            return new SpeedBoosterSuperAdMaxNativeBinding((CardView) view, container);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view
            .getResources().getResourceName(R.id.speed_booster_ad_container)));
    }

    @NonNull
    public static SpeedBoosterSuperAdMaxNativeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpeedBoosterSuperAdMaxNativeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so the CardView root is returned. Attaching, when requested, calls
        // addView on viewGroup, which must then be non-null.
        View root = layoutInflater.inflate(R.layout.speed_booster_super_ad_max_native,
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

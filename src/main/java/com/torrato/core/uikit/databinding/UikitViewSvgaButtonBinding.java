/*
 * Binds the uikit_view_svga_button layout, giving typed access to its RelativeLayout root, a
 * UiKitSVGAImageView, an inner RelativeLayout and an ImageView. The root is stored twice, as
 * rootView and buttonLayout, so both fields always point to the same view. inflate creates the
 * layout detached, adds it to the parent on request and passes it to bind. bind checks the
 * children in a fixed order and throws on the first one missing.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.UiKitSVGAImageView;

public final class UikitViewSvgaButtonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout buttonLayout;

    @NonNull
    public final UiKitSVGAImageView customSVGAImageView;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final ImageView imageView;

    public UikitViewSvgaButtonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout buttonLayout,
            @NonNull UiKitSVGAImageView customSVGAImageView, @NonNull RelativeLayout imageLayout,
            @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.customSVGAImageView = customSVGAImageView;
        this.imageLayout = imageLayout;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitViewSvgaButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.uikit_view_svga_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewSvgaButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // buttonLayout is the root cast before any lookup, so a root that is not a
            // RelativeLayout throws ClassCastException even when children are also missing.
            RelativeLayout buttonLayout = (RelativeLayout) rootView;

            // Checks run customSVGAImageView, imageLayout, imageView; if the last two are both
            // absent, the error names imageLayout because id stays at the first ID that failed.
            id = R.id.customSVGAImageView;
            UiKitSVGAImageView customSVGAImageView = ViewBindings.findChildViewById(rootView, id);
            if (customSVGAImageView == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new UikitViewSvgaButtonBinding((RelativeLayout) rootView, buttonLayout, customSVGAImageView,
                    imageLayout, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

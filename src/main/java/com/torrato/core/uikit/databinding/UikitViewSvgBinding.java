/*
 * Binds the uikit_view_svg layout, a RelativeLayout root holding one required UiKitSVGAImageView.
 * inflate creates the layout without attaching, adds it to the parent on request and delegates to
 * bind, which either returns a binding with both fields set or throws.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.UiKitSVGAImageView;

public final class UikitViewSvgBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final UiKitSVGAImageView svgView;

    public UikitViewSvgBinding(@NonNull RelativeLayout rootView, @NonNull UiKitSVGAImageView svgView) {
        this.rootView = rootView;
        this.svgView = svgView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitViewSvgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.uikit_view_svg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewSvgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.svgView;
            UiKitSVGAImageView svgView = ViewBindings.findChildViewById(rootView, id);
            // A missing svgView leaves the block with id still set to R.id.svgView, so the
            // NullPointerException message carries that view's resource name.
            if (svgView == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a root of another type throws
            // ClassCastException only once svgView has been found.
            return new UikitViewSvgBinding((RelativeLayout) rootView, svgView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

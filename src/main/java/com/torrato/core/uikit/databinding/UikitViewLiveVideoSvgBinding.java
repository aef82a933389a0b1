/*
 * Binds the uikit_view_live_video_svg layout, a RelativeLayout root containing one
 * UiKitSVGAImageView. inflate creates the view unattached, adds it to the parent on request and
 * delegates to bind, which needs only the svgView child. A missing child ends bind with a
 * NullPointerException naming its id.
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

public final class UikitViewLiveVideoSvgBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final UiKitSVGAImageView svgView;

    public UikitViewLiveVideoSvgBinding(@NonNull RelativeLayout rootView,
            @NonNull UiKitSVGAImageView svgView) {
        this.rootLayout = rootView;
        this.svgView = svgView;
    }

    @NonNull
    public static UikitViewLiveVideoSvgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the next step, so attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.uikit_view_live_video_svg, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Bind view to the binding.
     *
     * @param view View to bind to binding
     * @return Bound binding
     */
    @NonNull
    public static UikitViewLiveVideoSvgBinding bind(@NonNull View view) {
        int svgViewId = R.id.svgView;
        UiKitSVGAImageView svgView = ViewBindings.findChildViewById(view, svgViewId);
        // With one required child, a single null check takes the place of a nested lookup chain;
        // the message names svgView's resource.
        if (svgView == null) {
            String resourceName = view.getResources().getResourceName(svgViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast only after the child is found, so a wrong root type with svgView
        // present fails with a ClassCastException.
        return new UikitViewLiveVideoSvgBinding((RelativeLayout) view, svgView);
    }
}

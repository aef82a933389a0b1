/*
 * Wraps the uikit_view_loading layout so callers get its root FrameLayout and three required child
 * views as typed final fields. A caller either uses inflate, which builds the layout and hands the
 * new root to bind, or calls bind on a root that is already inflated. bind looks the children up
 * in a fixed order and either returns a binding with every field set or throws.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class UikitViewLoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Group loadingCircleGroup;

    @NonNull
    public final ImageView loadingCircleIv;

    @NonNull
    public final TextView loadingTv;

    public UikitViewLoadingBinding(@NonNull FrameLayout rootView, @NonNull Group loadingCircleGroup,
            @NonNull ImageView loadingCircleIv, @NonNull TextView loadingTv) {
        this.rootView = rootView;
        this.loadingCircleGroup = loadingCircleGroup;
        this.loadingCircleIv = loadingCircleIv;
        this.loadingTv = loadingTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitViewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only for layout parameters and never attaches; attaching is
        // done by addView below, so when attachToParent is true the parent must be non-null.
        View root = inflater.inflate(R.layout.uikit_view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewLoadingBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID tried, so after a null lookup leaves the block the message
        // names that view; if several are missing, the circle group is reported first.
        missingId: {
            id = R.id.uikit_loading_circle_group;
            Group loadingCircleGroup = ViewBindings.findChildViewById(rootView, id);
            if (loadingCircleGroup == null) {
                break missingId;
            }

            id = R.id.uikit_loading_circle_iv;
            ImageView loadingCircleIv = ViewBindings.findChildViewById(rootView, id);
            if (loadingCircleIv == null) {
                break missingId;
            }

            id = R.id.uikit_loading_tv;
            TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
            if (loadingTv == null) {
                break missingId;
            }

            return new UikitViewLoadingBinding((FrameLayout) rootView, loadingCircleGroup, loadingCircleIv, loadingTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

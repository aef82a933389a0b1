/*
 * Holds typed references to the views of the meow_fragment_top_floating layout: a FrameLayout
 * container, a close ImageView and the FrameLayout root. inflate creates the hierarchy and passes
 * it to bind. bind searches for both children by ID and returns a binding only when both exist.
 */
package com.cydanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.R;

public final class MeowFragmentTopFloatingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout meowTopFloatContainer;
    @NonNull
    public final ImageView msgTopIvClose;
    @NonNull
    public final FrameLayout rootView;

    public MeowFragmentTopFloatingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout meowTopFloatContainer, @NonNull ImageView msgTopIvClose) {
        this.rootView = rootView;
        this.meowTopFloatContainer = meowTopFloatContainer;
        this.msgTopIvClose = msgTopIvClose;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeowFragmentTopFloatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is not attached during inflation, so the returned view is its own root. With
        // attachToRoot true, root must be non-null for addView.
        View view = inflater.inflate(R.layout.meow_fragment_top_floating, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MeowFragmentTopFloatingBinding bind(@NonNull View rootView) {
        // id holds the ID of the current lookup, so a missing container or close icon is named in
        // the exception that follows.
        int id = R.id.meow_top_float_container;
        FrameLayout meow_top_float_container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (meow_top_float_container != null) {
            id = R.id.msg_top_iv_close;
            ImageView msg_top_iv_close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (msg_top_iv_close != null) {
                // The root is cast to FrameLayout, so binding a view of another type fails with
                // ClassCastException.
                return new MeowFragmentTopFloatingBinding((FrameLayout) rootView, meow_top_float_container, msg_top_iv_close);
            }
        }
        // Thrown when either child is absent, with the resource name of the first missing ID, for
        // example msg_top_iv_close when only the container exists.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the uikit_component_media_selector layout, which exposes no child views by id, so the
 * binding holds only its ConstraintLayout root. inflate loads the layout and passes it to bind,
 * which checks for null and casts.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.R;

public final class UikitComponentMediaSelectorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public UikitComponentMediaSelectorBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitComponentMediaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitComponentMediaSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only lends layout params; addView attaches it
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.uikit_component_media_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitComponentMediaSelectorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new UikitComponentMediaSelectorBinding((ConstraintLayout) rootView);
    }
}

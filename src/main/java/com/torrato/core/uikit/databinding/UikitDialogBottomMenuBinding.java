/*
 * Binds the uikit_dialog_bottom_menu layout, a FrameLayout root holding a StateLinearLayout
 * container. inflate loads the layout and passes it to bind. bind looks up the container by id and
 * returns the binding, or throws naming the missing id.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.stateview.StateLinearLayout;

public final class UikitDialogBottomMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final StateLinearLayout layoutContainer;

    /**
     * Same object as rootView, since bind passes the cast root view for both fields.
     */
    @NonNull
    public final FrameLayout rootLayout;

    public UikitDialogBottomMenuBinding(@NonNull FrameLayout rootView,
            @NonNull StateLinearLayout layoutContainer, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitDialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; addView attaches it and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.uikit_dialog_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitDialogBottomMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_container;
            StateLinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            // The cast runs only after the container is found, so a missing container is reported
            // before a non-FrameLayout root would fail with ClassCastException.
            FrameLayout frameLayout = (FrameLayout) rootView;

            return new UikitDialogBottomMenuBinding((FrameLayout) rootView, layoutContainer,
                    frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the uikit_view_custom_button layout, whose root is a StateLinearLayout holding an icon
 * image, a content text and a divider view. inflate creates the view unattached, adds it to the
 * parent when asked, then calls bind. bind finds iv_tag, casts the root, then finds tv_content and
 * view_divider; the first id not found is named in a thrown NullPointerException. rootLayout and
 * containerLayout both hold the same root.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.stateview.StateLinearLayout;

public final class UikitViewCustomButtonBinding implements ViewBinding {
    @NonNull
    public final StateLinearLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final StateLinearLayout containerLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final View dividerView;

    /**
     * Assigns the views without checks; bind passes the same StateLinearLayout for rootView and
     * containerLayout.
     */
    public UikitViewCustomButtonBinding(@NonNull StateLinearLayout rootView,
            @NonNull ImageView iconImage, @NonNull StateLinearLayout containerLayout, @NonNull TextView contentText,
            @NonNull View dividerView) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.contentText = contentText;
        this.dividerView = dividerView;
    }

    @NonNull
    public static UikitViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; adding happens below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.uikit_view_custom_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public StateLinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Bind view to the binding.
     *
     * @param view View to bind to binding
     * @return Bound binding
     */
    @NonNull
    public static UikitViewCustomButtonBinding bind(@NonNull View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.iv_tag;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            // The cast comes after iv_tag is found, so a missing icon is reported before a wrong
            // root type would raise a ClassCastException.
            StateLinearLayout containerLayout = (StateLinearLayout) view;
            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(view, id);
            if (contentText != null) {
                id = R.id.view_divider;
                View dividerView = ViewBindings.findChildViewById(view, id);
                if (dividerView != null) {
                    // Built only when all three children exist; the root appears as both the first
                    // and third argument.
                    return new UikitViewCustomButtonBinding(containerLayout, iconImage, containerLayout, contentText,
                            dividerView);
                }
            }
        }
        // For example, a layout lacking view_divider leaves id at R.id.view_divider, and the
        // message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

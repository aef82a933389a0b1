/*
 * Binds the uikit_view_image_text layout, a LinearLayout root holding one ImageView and one
 * TextView. inflate creates the view unattached, optionally adds it to the parent, then calls
 * bind. bind finds the image, casts the root, then finds the text; whichever id is missing first
 * is named in a thrown NullPointerException. rootLayout and containerLayout end up as the same
 * LinearLayout.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class UikitViewImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView textView;

    /**
     * Stores the views as given; bind passes the one root layout for both rootView and
     * containerLayout.
     */
    public UikitViewImageTextBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView, @NonNull LinearLayout containerLayout, @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.textView = textView;
    }

    @NonNull
    public static UikitViewImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; a true attachToParent then calls addView on it,
        // so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.uikit_view_image_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Bind view to the binding.
     *
     * @param view View to bind to binding
     * @return Bound binding
     */
    @NonNull
    public static UikitViewImageTextBinding bind(@NonNull View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.iv_custom_image_text_view;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The cast follows the image lookup, so a missing image is reported before a wrong
            // root type can raise a ClassCastException.
            LinearLayout containerLayout = (LinearLayout) view;
            id = R.id.tv_custom_image_text_view;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // Reached only when both children exist; the root fills both the first and third
                // slots.
                return new UikitViewImageTextBinding(containerLayout, imageView, containerLayout, textView);
            }
        }
        // id is still the image id if the first lookup failed, or the text id if the second did,
        // so the message names the one that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Gives typed access to the root ConstraintLayout and its preview TextView. inflate creates the
 * layout and hands it to bind, so both routes check the same view.
 */
package com.altaza.msg.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.msg.list.R;

/**
 * Typed holder for holder_meow_game_news_dessert; its root also holds the core views (HolderViewGameNewsCoreBinding).
 */
public final class HolderMeowGameNewsDessertBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView preview;

    /**
     * Private, so only a successful bind creates one.
     */
    private HolderMeowGameNewsDessertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView preview) {
        this.rootView = rootView;
        this.preview = preview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderMeowGameNewsDessertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.holder_meow_game_news_dessert, parent, false);
        // The view is added only on request; with attachToParent true, the parent must be non-null
        // or this throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HolderMeowGameNewsDessertBinding bind(@NonNull View rootView) {
        int id = R.id.msg_tv_preview;
        // Unlike HolderMeowGameNewsBinding, this binding looks up only the preview, with no event
        // image.
        TextView preview = ViewBindings.findChildViewById(rootView, id);
        if (preview != null) {
            // The cast throws when the root is not a ConstraintLayout.
            return new HolderMeowGameNewsDessertBinding((ConstraintLayout) rootView, preview);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // Reached only when the preview lookup failed; the message carries the id's
        // package:type/name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

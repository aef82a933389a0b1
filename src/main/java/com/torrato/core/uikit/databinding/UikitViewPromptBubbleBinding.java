/*
 * Binds the uikit_view_prompt_bubble layout, whose root ConstraintLayout is exposed twice, as
 * rootView and bubbleLayout, alongside a content TextView and a UiKitTriangleView. inflate builds
 * the layout detached and passes it to bind. bind checks the two children and either returns a
 * complete binding or throws with the missing ID's name.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.UiKitTriangleView;

public final class UikitViewPromptBubbleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bubbleLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final UiKitTriangleView arrowView;

    public UikitViewPromptBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bubbleLayout,
            @NonNull TextView contentText, @NonNull UiKitTriangleView arrowView) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.contentText = contentText;
        this.arrowView = arrowView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitViewPromptBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView after inflation rather than by the inflater, so
        // passing true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.uikit_view_prompt_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewPromptBubbleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root itself serves as bubbleLayout, so no lookup is done for it; the cast runs
            // before any child check, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any missing view is reported.
            ConstraintLayout bubbleLayout = (ConstraintLayout) rootView;

            id = R.id.tv_prompt_bubble_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.v_prompt_bubble_arrow;
            UiKitTriangleView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            return new UikitViewPromptBubbleBinding(bubbleLayout, bubbleLayout, contentText, arrowView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

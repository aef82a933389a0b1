/*
 * Binds one instance of the shared settings row layout: an arrow image, a badge text, a title text
 * and a split line view under a ConstraintLayout root. The settings screen calls bind once per row
 * on that row's own view, so the same four IDs resolve to different children for each of the seven
 * rows.
 */
package com.cydanix.member.setting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.setting.R;

public final class ItemMeowMoreCommonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final TextView tvMoreTitle;

    /**
     * Typed as plain View, so a view of any class with the view_split_line ID satisfies the
     * lookup.
     */
    @NonNull
    public final View viewSplitLine;

    public ItemMeowMoreCommonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivArrow,
            @NonNull TextView tvBadge,
            @NonNull TextView tvMoreTitle,
            @NonNull View viewSplitLine) {
        this.root = rootView;
        this.ivArrow = ivArrow;
        this.tvBadge = tvBadge;
        this.tvMoreTitle = tvMoreTitle;
        this.viewSplitLine = viewSplitLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Searches only beneath rootView, so it must be given the row's own root; given the whole
     * screen, lookups could match another row's child and the root cast would fail.
     */
    @NonNull
    public static ItemMeowMoreCommonBinding bind(@NonNull View rootView) {
        int id;
        // As in the other bindings, id is set before each search so a failed lookup leaves the
        // absent ID for the message; the exception propagates out through the settings screen's
        // bind call.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_badge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.tv_more_title;
            TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreTitle == null) {
                break missingId;
            }

            id = R.id.view_split_line;
            View viewSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (viewSplitLine == null) {
                break missingId;
            }

            return new ItemMeowMoreCommonBinding((ConstraintLayout) rootView, ivArrow, tvBadge,
                    tvMoreTitle, viewSplitLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

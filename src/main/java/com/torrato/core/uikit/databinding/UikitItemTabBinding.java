/*
 * Holds typed references to the views of the uikit_item_tab layout: a RelativeLayout root and five
 * TextViews. Callers either inflate the layout through inflate, which hands the new view to bind,
 * or pass a view inflated elsewhere straight to bind. bind looks up each child by id in a fixed
 * order and stops at the first one absent, throwing a NullPointerException that names that id's
 * resource. The root RelativeLayout is stored twice, as rootLayout and as containerLayout, so both
 * fields refer to the same object.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class UikitItemTabBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvCount2;
    @NonNull
    public final TextView tvDot;
    @NonNull
    public final TextView tvTabCount;
    @NonNull
    public final TextView tvTabText;

    /**
     * Only stores the given views and does no lookup; bind calls it with the root layout as both
     * rootView and containerLayout.
     */
    public UikitItemTabBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout containerLayout, @NonNull TextView tvCount, @NonNull TextView tvCount2,
            @NonNull TextView tvDot, @NonNull TextView tvTabCount, @NonNull TextView tvTabText) {
        this.rootLayout = rootView;
        this.containerLayout = containerLayout;
        this.tvCount = tvCount;
        this.tvCount2 = tvCount2;
        this.tvDot = tvDot;
        this.tvTabCount = tvTabCount;
        this.tvTabText = tvTabText;
    }

    @NonNull
    public static UikitItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attaching is left to
        // the next step, so attachToParent true needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.uikit_item_tab, parent, false);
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
    public static UikitItemTabBinding bind(@NonNull View view) {
        // The cast expects the passed view to be the layout root, a RelativeLayout; any other type
        // fails here with a ClassCastException before any child lookup.
        RelativeLayout containerLayout = (RelativeLayout) view;
        // id of the view currently looked up, reported if it is missing
        int id = R.id.tv_count;
        // Each lookup runs only if the previous one found its view, and id is reassigned before
        // each call so the error path can report the view that was missing.
        TextView tvCount = ViewBindings.findChildViewById(view, id);
        if (tvCount != null) {
            id = R.id.tv_count2;
            TextView tvCount2 = ViewBindings.findChildViewById(view, id);
            if (tvCount2 != null) {
                id = R.id.tv_dot;
                TextView tvDot = ViewBindings.findChildViewById(view, id);
                if (tvDot != null) {
                    id = R.id.tv_tab_count;
                    TextView tvTabCount = ViewBindings.findChildViewById(view, id);
                    if (tvTabCount != null) {
                        id = R.id.tv_tab_text;
                        TextView tvTabText = ViewBindings.findChildViewById(view, id);
                        if (tvTabText != null) {
                            return new UikitItemTabBinding(containerLayout, containerLayout, tvCount, tvCount2,
                                    tvDot, tvTabCount, tvTabText);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; id still holds that view's id. For example, if
        // tv_dot is absent, id was last set to R.id.tv_dot, the message names it, and tv_tab_count
        // and tv_tab_text are never looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

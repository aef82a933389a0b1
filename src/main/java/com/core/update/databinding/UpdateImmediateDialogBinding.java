/*
 * Typed references to the views of the update_immediate_dialog layout. inflate creates the view
 * tree and hands it to bind. bind finds each required child by ID and builds the binding, or
 * throws naming the first view it could not find. The root view itself is cast to ConstraintLayout
 * and fills both the rootView and rootContainer fields.
 */
package com.core.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.update.R;

public final class UpdateImmediateDialogBinding implements ViewBinding {
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View background;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public UpdateImmediateDialogBinding(@NonNull ConstraintLayout rootView2, @NonNull TextView btnConfirm2, @NonNull ConstraintLayout rootContainer2, @NonNull ImageView closeIcon2, @NonNull Space space2, @NonNull TextView tipsText2, @NonNull TextView titleText2, @NonNull View background2) {
        this.rootView = rootView2;
        this.btnConfirm = btnConfirm2;
        this.rootContainer = rootContainer2;
        this.closeIcon = closeIcon2;
        this.space = space2;
        this.tipsText = tipsText2;
        this.titleText = titleText2;
        this.background = background2;
    }

    @NonNull
    public static UpdateImmediateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view manually afterwards, so a null parent is
        // fine only when attachToParent is false.
        View root = inflater.inflate(R.layout.update_immediate_dialog, parent, false);
        // With attachToParent true a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateImmediateDialogBinding bind(@NonNull View rootView2) {
        // The id variable is updated before each lookup, so on failure it holds the ID of the
        // first missing view, which the exception message reports.
        int id = R.id.btn_confirm;
        TextView btnConfirm2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
        if (btnConfirm2 != null) {
            // The cast runs only after btn_confirm is found; a root that is not a ConstraintLayout
            // throws ClassCastException here rather than the missing-view exception.
            ConstraintLayout rootContainer2 = (ConstraintLayout) rootView2;
            id = R.id.iv_close;
            ImageView closeIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (closeIcon2 != null) {
                id = R.id.space;
                Space space2 = (Space) ViewBindings.findChildViewById(rootView2, id);
                if (space2 != null) {
                    id = R.id.tv_tips;
                    TextView tipsText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                    if (tipsText2 != null) {
                        id = R.id.tv_title;
                        TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                        if (titleText2 != null) {
                            id = R.id.view_bg;
                            View background2 = ViewBindings.findChildViewById(rootView2, id);
                            if (background2 != null) {
                                // The same root object is passed twice, once as rootView and once
                                // as rootContainer.
                                return new UpdateImmediateDialogBinding(rootContainer2, btnConfirm2, rootContainer2, closeIcon2, space2, tipsText2, titleText2, background2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the last ID tried becomes
        // part of the message.
        String missingId = rootView2.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        sb.append(missingId);
        throw new NullPointerException(sb.toString());
    }
}

/*
 * Holds the root and five child views of a risk hint chat item: cancel and positive button texts,
 * a hint container, a title container and a content text. bind resolves each child under an
 * inflated root in a fixed order. It returns an instance once all five are found and otherwise
 * throws naming the first missing ID. The constructor stores the views, and getRoot returns the
 * root.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class MsgItemHolderRiskHintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed TextView though bound from bt_cancel; any TextView subclass, Button included, fits
     * this field.
     */
    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView positiveButton;

    @NonNull
    public final ConstraintLayout riskHintLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView contentText;

    /**
     * Assigns views unchecked; only bind confirms that each is present.
     */
    public MsgItemHolderRiskHintBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView cancelButton, @NonNull TextView positiveButton,
                                         @NonNull ConstraintLayout riskHintLayout, @NonNull LinearLayout titleLayout,
                                         @NonNull TextView contentText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.positiveButton = positiveButton;
        this.riskHintLayout = riskHintLayout;
        this.titleLayout = titleLayout;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgItemHolderRiskHintBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run bt_cancel, bt_positive, layout_risk_hint, layout_title, tv_content; that
            // order decides which ID is reported when several are absent. For example, with
            // bt_positive and tv_content both missing, only bt_positive is named.
            id = R.id.bt_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.bt_positive;
            TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.layout_risk_hint;
            ConstraintLayout riskHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (riskHintLayout == null) {
                break missingId;
            }

            id = R.id.layout_title;
            // layout_title must be a LinearLayout; a view of another class with this ID throws
            // ClassCastException here rather than the missing-view error.
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new MsgItemHolderRiskHintBinding((ConstraintLayout) rootView, cancelButton,
                    positiveButton, riskHintLayout, titleLayout, contentText);
        }
        // Reached only via break, so id is the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

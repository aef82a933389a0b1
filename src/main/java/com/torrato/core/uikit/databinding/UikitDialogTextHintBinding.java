/*
 * Wraps the views of the uikit_dialog_text_hint layout in one object. Its final fields hold the
 * negative, positive and single buttons, the close image, the title and content texts, and the
 * root ConstraintLayout. Callers either call inflate, which builds the view tree and passes it to
 * bind, or call bind directly on a tree they already have. bind looks up each child by id and
 * throws a NullPointerException naming the first id it cannot find, so a binding it returns never
 * holds a null view.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.stateview.StateButton;

/**
 * UIKit公共弹框提示提示框
 */
public final class UikitDialogTextHintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button btNegative;

    @NonNull
    public final StateButton btPositive;

    @NonNull
    public final Button btSingle;

    /**
     * Same object as rootLayout: bind casts the root view itself rather than looking up a child.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    public UikitDialogTextHintBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Button btNegative, @NonNull StateButton btPositive,
            @NonNull Button btSingle, @NonNull ConstraintLayout containerLayout,
            @NonNull ImageView closeImg, @NonNull TextView contentText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.btNegative = btNegative;
        this.btPositive = btPositive;
        this.btSingle = btSingle;
        this.containerLayout = containerLayout;
        this.closeImg = closeImg;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UikitDialogTextHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the parent supply layout params
        // without adding the view. The optional addView below does the attaching, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.uikit_dialog_text_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitDialogTextHintBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the view that was not
        // found. Lookups run in a fixed order, so if bt_single and tv_title are both absent, only
        // bt_single is reported.
        missingId: {
            id = R.id.bt_negative;
            Button btNegative = ViewBindings.findChildViewById(rootView, id);
            if (btNegative == null) {
                break missingId;
            }

            id = R.id.bt_positive;
            StateButton btPositive = ViewBindings.findChildViewById(rootView, id);
            if (btPositive == null) {
                break missingId;
            }

            id = R.id.bt_single;
            Button btSingle = ViewBindings.findChildViewById(rootView, id);
            if (btSingle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here rather than the
            // missing-view error.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.closeImg;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new UikitDialogTextHintBinding((ConstraintLayout) rootView, btNegative,
                    btPositive, btSingle, containerLayout, closeImg, contentText, titleText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

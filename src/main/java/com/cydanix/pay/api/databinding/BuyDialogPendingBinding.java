/*
 * Binds the buy_dialog_pending layout, whose root is a RelativeLayout holding a close image plus
 * customer-service, wait, content and tips text views. The inflate methods build the layout and
 * pass it to bind. bind looks up each child by ID in a fixed order and either returns a binding
 * that holds all of them or throws an exception naming the first ID it could not find. tv_content
 * is read from the core uikit module's R; the other IDs come from this module's R.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.pay.api.R;

public final class BuyDialogPendingBinding implements ViewBinding {

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnCustomerService;

    @NonNull
    public final TextView btnWait;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTips;

    public BuyDialogPendingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnCustomerService, @NonNull TextView btnWait, @NonNull TextView tvContent, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnCustomerService = btnCustomerService;
        this.btnWait = btnWait;
        this.tvContent = tvContent;
        this.tvTips = tvTips;
    }

    /**
     * Children are checked in the order btn_close, btn_customer_service, btn_wait, tv_content,
     * tv_tips, and the first null stops the search. id2 is left holding that child's ID. For
     * example, if btn_wait is absent, id2 becomes id4 and the exception names btn_wait.
     */
    @NonNull
    public static BuyDialogPendingBinding bind(@NonNull View rootView) {
        int id2 = R.id.btn_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id2);
        if (imageView != null) {
            int id3 = R.id.btn_customer_service;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id3);
            if (textView != null) {
                int id4 = R.id.btn_wait;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id4);
                if (textView2 != null) {
                    int id5 = com.torrato.core.uikit.R.id.tv_content;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id5);
                    if (textView3 != null) {
                        int id6 = R.id.tv_tips;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id6);
                        if (textView4 != null) {
                            // The cast requires the layout's top view to be a RelativeLayout; any
                            // other root type throws ClassCastException.
                            return new BuyDialogPendingBinding((RelativeLayout) rootView, imageView, textView, textView2, textView3, textView4);
                        }
                        id2 = id6;
                    } else {
                        id2 = id5;
                    }
                } else {
                    id2 = id4;
                }
            } else {
                id2 = id3;
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BuyDialogPendingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuyDialogPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use the parent's layout params
        // without adding the view. Adding happens below only when asked, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.buy_dialog_pending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

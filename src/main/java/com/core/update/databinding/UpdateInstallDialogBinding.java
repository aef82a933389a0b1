/*
 * Typed references to the views of the update_install_dialog layout. inflate creates the view tree
 * and passes it to bind. bind looks up six required children in a fixed order and throws naming
 * the first one that is missing. Unlike the immediate dialog, the dialog container is a separate
 * child found by ID, and the root is cast to RelativeLayout.
 */
package com.core.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.update.R;

public final class UpdateInstallDialogBinding implements ViewBinding {
    @NonNull
    public final Button installButton;
    @NonNull
    public final ConstraintLayout dialogContainer;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView titleText;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public UpdateInstallDialogBinding(@NonNull RelativeLayout rootView2, @NonNull Button installButton2, @NonNull ConstraintLayout dialogContainer2, @NonNull ImageView iconView2, @NonNull TextView cancelText2, @NonNull TextView tipsText2, @NonNull TextView titleText2) {
        this.rootView = rootView2;
        this.installButton = installButton2;
        this.dialogContainer = dialogContainer2;
        this.iconView = iconView2;
        this.cancelText = cancelText2;
        this.tipsText = tipsText2;
        this.titleText = titleText2;
    }

    @NonNull
    public static UpdateInstallDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view only on request, so a null parent works only with
        // attachToParent false.
        View root = inflater.inflate(R.layout.update_install_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateInstallDialogBinding bind(@NonNull View rootView2) {
        // Lookups run in the order install button, container, icon, cancel text, tips text, title
        // text, and id tracks the current one for the error message.
        int id = R.id.btn_install;
        Button installButton2 = (Button) ViewBindings.findChildViewById(rootView2, id);
        if (installButton2 != null) {
            id = R.id.cl_dialog_container;
            ConstraintLayout dialogContainer2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
            if (dialogContainer2 != null) {
                id = R.id.iv_icon;
                ImageView iconView2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                if (iconView2 != null) {
                    id = R.id.tv_cancel;
                    TextView cancelText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                    if (cancelText2 != null) {
                        id = R.id.tv_tips;
                        TextView tipsText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                        if (tipsText2 != null) {
                            id = R.id.tv_title;
                            TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                            if (titleText2 != null) {
                                // The root is cast to RelativeLayout only after all six children
                                // are found, so a wrong root type throws ClassCastException here.
                                return new UpdateInstallDialogBinding((RelativeLayout) rootView2, installButton2, dialogContainer2, iconView2, cancelText2, tipsText2, titleText2);
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first ID whose lookup returned null, through a
        // NullPointerException.
        String missingId = rootView2.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        sb.append(missingId);
        throw new NullPointerException(sb.toString());
    }
}

/*
 * Holds typed references to a report option row: an avatar image and a checkable option text
 * inside a RelativeLayout root that also serves as the container. inflate creates the row from its
 * layout resource and passes it to bind. bind looks up the two children and builds the binding.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class MsgItemReportCenterDataBinding implements ViewBinding {

    @NonNull
    public final ImageView avatar;

    /**
     * Same object as rootLayout, since bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CheckedTextView optionText;

    @NonNull
    public final RelativeLayout rootLayout;

    public MsgItemReportCenterDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar, @NonNull RelativeLayout container, @NonNull CheckedTextView tvOption) {
        this.rootLayout = rootView;
        this.avatar = ivAvatar;
        this.container = container;
        this.optionText = tvOption;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MsgItemReportCenterDataBinding bind(@NonNull View rootView) {
        int id = R.id.iv_avatar;
        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = R.id.tv_option;
            CheckedTextView tvOption = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOption != null) {
                return new MsgItemReportCenterDataBinding(relativeLayout, ivAvatar, relativeLayout, tvOption);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The inflater receives parent with attach set to false, so the root gets layout parameters
     * suited to parent without being added to it. addView then attaches it only when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static MsgItemReportCenterDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.msg_item_report_center_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws NullPointerException naming the first missing child ID, so a layout that
        // loses one of these views fails here.
        return bind(root);
    }
}

/*
 * Binds the root and seven child views of a chat item layout: group title, time, avatar, group and
 * send-fail icons, container and horizontal line. It has none of the button containers, vertical
 * line or agree and refuse texts that the InviteOrJoinGroupLeft binding needs. bind looks up each
 * child in a fixed order and returns an instance holding them all, or throws naming the first ID
 * it could not find. The constructor stores the views, and getRoot returns the root.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitAvatarView;
import com.cydanix.msg.msg_api.R;

public final class MsgItemHolderInviteOrJoinGroupRightBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from R.id.customAvatarWithRole, the same ID the other item bindings here use for
     * their avatar field.
     */
    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView iconGroup;

    @NonNull
    public final ImageView sendFailIcon;

    @NonNull
    public final ConstraintLayout groupInviteLayout;

    @NonNull
    public final View lineHor;

    @NonNull
    public final TextView msgItemTime;

    @NonNull
    public final TextView groupTitleText;

    /**
     * Assigns arguments without checks; only bind verifies that each view exists.
     */
    public MsgItemHolderInviteOrJoinGroupRightBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull UiKitAvatarView avatar, @NonNull ImageView iconGroup, @NonNull ImageView sendFailIcon,
                                                       @NonNull ConstraintLayout groupInviteLayout, @NonNull View lineHor,
                                                       @NonNull TextView msgItemTime, @NonNull TextView groupTitleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.iconGroup = iconGroup;
        this.sendFailIcon = sendFailIcon;
        this.groupInviteLayout = groupInviteLayout;
        this.lineHor = lineHor;
        this.msgItemTime = msgItemTime;
        this.groupTitleText = groupTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgItemHolderInviteOrJoinGroupRightBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // On a failed lookup, break skips the return and leaves id set to the failing ID. With
        // both line_hor and msg_item_time absent, line_hor is checked first, so it alone appears
        // in the message.
        missingId: {
            id = R.id.customAvatarWithRole;
            UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_icon_group;
            ImageView iconGroup = ViewBindings.findChildViewById(rootView, id);
            if (iconGroup == null) {
                break missingId;
            }

            id = R.id.iv_send_fail;
            ImageView sendFailIcon = ViewBindings.findChildViewById(rootView, id);
            if (sendFailIcon == null) {
                break missingId;
            }

            // A layout holding just these seven child IDs binds here even though it would fail the
            // InviteOrJoinGroupLeft binding, which also requires the button containers, line_ver
            // and the agree and refuse texts.
            id = R.id.layout_group_invite;
            ConstraintLayout groupInviteLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupInviteLayout == null) {
                break missingId;
            }

            id = R.id.line_hor;
            View lineHor = ViewBindings.findChildViewById(rootView, id);
            if (lineHor == null) {
                break missingId;
            }

            id = R.id.msg_item_time;
            TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
            if (msgItemTime == null) {
                break missingId;
            }

            id = R.id.tv_group_title;
            TextView groupTitleText = ViewBindings.findChildViewById(rootView, id);
            if (groupTitleText == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's top
            // view is of another class.
            return new MsgItemHolderInviteOrJoinGroupRightBinding((ConstraintLayout) rootView, avatar,
                    iconGroup, sendFailIcon, groupInviteLayout, lineHor, msgItemTime, groupTitleText);
        }
        // Only reachable via break, so id names the first missing child in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds direct references to the root and thirteen child views of one chat item layout: avatar,
 * icons, button containers, divider lines, time, title, and agree, refuse and status texts. A
 * holder can then update these views without repeated lookups. The static bind takes an already
 * inflated root and resolves each child by resource ID in a fixed order. It either returns an
 * instance holding all of them or throws naming the first absent ID. The constructor only stores
 * its arguments, and getRoot hands back the root for callers that attach or reuse it.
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

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the views of
 * the root it was bound from; another inflated item needs its own bind call.
 */
public final class MsgItemHolderInviteOrJoinGroupLeftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from R.id.customAvatarWithRole, not from an ID named after the field, so searching
     * the layout for the field name will not find it.
     */
    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView iconGroup;

    @NonNull
    public final ImageView sendFailIcon;

    /**
     * This container and btnSingleLayout are both required at once; bind fails if either
     * layout_btn_double or layout_btn_single is absent.
     */
    @NonNull
    public final ConstraintLayout btnDoubleLayout;

    @NonNull
    public final ConstraintLayout btnSingleLayout;

    @NonNull
    public final ConstraintLayout groupInviteLayout;

    @NonNull
    public final View lineHor;

    @NonNull
    public final View lineVer;

    @NonNull
    public final TextView msgItemTime;

    @NonNull
    public final TextView agreeText;

    @NonNull
    public final TextView agreedOrRefusedText;

    @NonNull
    public final TextView groupTitleText;

    @NonNull
    public final TextView refuseText;

    /**
     * Stores the views exactly as given, without checking them; bind is the path that guarantees
     * each one was found, so direct callers must supply non-null views themselves.
     */
    public MsgItemHolderInviteOrJoinGroupLeftBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull UiKitAvatarView avatar, @NonNull ImageView iconGroup, @NonNull ImageView sendFailIcon,
                                                      @NonNull ConstraintLayout btnDoubleLayout, @NonNull ConstraintLayout btnSingleLayout,
                                                      @NonNull ConstraintLayout groupInviteLayout, @NonNull View lineHor, @NonNull View lineVer,
                                                      @NonNull TextView msgItemTime, @NonNull TextView agreeText,
                                                      @NonNull TextView agreedOrRefusedText, @NonNull TextView groupTitleText,
                                                      @NonNull TextView refuseText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.iconGroup = iconGroup;
        this.sendFailIcon = sendFailIcon;
        this.btnDoubleLayout = btnDoubleLayout;
        this.btnSingleLayout = btnSingleLayout;
        this.groupInviteLayout = groupInviteLayout;
        this.lineHor = lineHor;
        this.lineVer = lineVer;
        this.msgItemTime = msgItemTime;
        this.agreeText = agreeText;
        this.agreedOrRefusedText = agreedOrRefusedText;
        this.groupTitleText = groupTitleText;
        this.refuseText = refuseText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view bind received, already cast to ConstraintLayout.
        return rootView;
    }

    /**
     * Works on a root that is already inflated; nothing is inflated or attached here.
     */
    @NonNull
    public static MsgItemHolderInviteOrJoinGroupLeftBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets every failed lookup jump past the return to the shared throw
        // below, with id still holding the ID that failed. Example: if iv_icon_group is absent, id
        // equals R.id.iv_icon_group at the break, and only that resource is named, even if later
        // IDs are also missing.
        missingId: {
            id = R.id.customAvatarWithRole;
            // findChildViewById searches the root's descendants and returns its result as the
            // declared variable type. A child with this ID but of another class therefore fails
            // with ClassCastException instead of reaching the null check.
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

            id = R.id.layout_btn_double;
            ConstraintLayout btnDoubleLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnDoubleLayout == null) {
                break missingId;
            }

            id = R.id.layout_btn_single;
            ConstraintLayout btnSingleLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnSingleLayout == null) {
                break missingId;
            }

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

            id = R.id.line_ver;
            View lineVer = ViewBindings.findChildViewById(rootView, id);
            if (lineVer == null) {
                break missingId;
            }

            id = R.id.msg_item_time;
            TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
            if (msgItemTime == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView agreeText = ViewBindings.findChildViewById(rootView, id);
            if (agreeText == null) {
                break missingId;
            }

            id = R.id.tv_agreed_or_refused;
            TextView agreedOrRefusedText = ViewBindings.findChildViewById(rootView, id);
            if (agreedOrRefusedText == null) {
                break missingId;
            }

            id = R.id.tv_group_title;
            TextView groupTitleText = ViewBindings.findChildViewById(rootView, id);
            if (groupTitleText == null) {
                break missingId;
            }

            id = R.id.tv_refuse;
            TextView refuseText = ViewBindings.findChildViewById(rootView, id);
            if (refuseText == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; a root of another class throws
            // ClassCastException here, after all thirteen lookups have already succeeded.
            return new MsgItemHolderInviteOrJoinGroupLeftBinding((ConstraintLayout) rootView, avatar,
                    iconGroup, sendFailIcon, btnDoubleLayout, btnSingleLayout, groupInviteLayout,
                    lineHor, lineVer, msgItemTime, agreeText, agreedOrRefusedText, groupTitleText,
                    refuseText);
        }
        // Reached only through a break, so id is the last ID tried; getResourceName turns it into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

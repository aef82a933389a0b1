/*
 * Keeps the root and six child views of a keepsake chat item. It uses the same IDs and field types
 * as the Left keepsake binding, so one layout shape satisfies both. bind finds each child under an
 * inflated root in a set order and builds the instance if every lookup succeeds. Otherwise it
 * throws with the name of the first absent ID. The constructor just assigns fields, and getRoot
 * exposes the root.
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

public final class MsgItemHolderKeepsakeRightBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Resolved from R.id.customAvatarWithRole, so the layout ID differs from this field's name.
     */
    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView keepsakeIcon;

    @NonNull
    public final ConstraintLayout keepsakeLayout;

    @NonNull
    public final TextView msgItemTime;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView sendNameText;

    /**
     * Assigns the views unchecked; bind is what ensures none of them is missing.
     */
    public MsgItemHolderKeepsakeRightBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull UiKitAvatarView avatar, @NonNull ImageView keepsakeIcon,
                                              @NonNull ConstraintLayout keepsakeLayout, @NonNull TextView msgItemTime,
                                              @NonNull TextView priceText, @NonNull TextView sendNameText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.keepsakeIcon = keepsakeIcon;
        this.keepsakeLayout = keepsakeLayout;
        this.msgItemTime = msgItemTime;
        this.priceText = priceText;
        this.sendNameText = sendNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgItemHolderKeepsakeRightBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // A break from any check lands on the throw below, with id still holding that lookup's ID.
        // If iv_keepsake is missing, the search stops there, and layout_keepsake and later IDs are
        // never looked up.
        missingId: {
            id = R.id.customAvatarWithRole;
            UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_keepsake;
            // The lookup result is typed by this variable, so a non-ImageView child with this ID
            // throws ClassCastException before the null check runs.
            ImageView keepsakeIcon = ViewBindings.findChildViewById(rootView, id);
            if (keepsakeIcon == null) {
                break missingId;
            }

            id = R.id.layout_keepsake;
            ConstraintLayout keepsakeLayout = ViewBindings.findChildViewById(rootView, id);
            if (keepsakeLayout == null) {
                break missingId;
            }

            id = R.id.msg_item_time;
            TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
            if (msgItemTime == null) {
                break missingId;
            }

            id = R.id.tv_keepsake_price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_keepsake_send_name;
            TextView sendNameText = ViewBindings.findChildViewById(rootView, id);
            if (sendNameText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root view is a ConstraintLayout.
            return new MsgItemHolderKeepsakeRightBinding((ConstraintLayout) rootView, avatar, keepsakeIcon,
                    keepsakeLayout, msgItemTime, priceText, sendNameText);
        }
        // Reached only through a break; the message carries the resource name of the ID that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

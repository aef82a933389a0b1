/*
 * Holds the root and six child views of a keepsake chat item: avatar, icon, container, time, price
 * text and sender name text. bind resolves the children in a fixed order against an inflated root.
 * It returns an instance only when all six are present and otherwise throws with the first missing
 * ID. The constructor only stores views, and getRoot returns the root for callers that attach or
 * reuse it.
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

public final class MsgItemHolderKeepsakeLeftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up by R.id.customAvatarWithRole rather than by an ID matching the field name.
     */
    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView keepsakeIcon;

    @NonNull
    public final ConstraintLayout keepsakeLayout;

    @NonNull
    public final TextView msgItemTime;

    /**
     * Bound from tv_keepsake_price; this binding only holds the view and sets no text on it.
     */
    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView sendNameText;

    public MsgItemHolderKeepsakeLeftBinding(@NonNull ConstraintLayout rootView,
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
    public static MsgItemHolderKeepsakeLeftBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Each null check breaks out with id naming the failing lookup. Example: a layout lacking
        // only tv_keepsake_send_name passes the first five checks, then breaks with id equal to
        // R.id.tv_keepsake_send_name.
        missingId: {
            id = R.id.customAvatarWithRole;
            UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_keepsake;
            // The result is returned as the variable's type, so a view with this ID that is not an
            // ImageView causes ClassCastException instead of the missing-view error.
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

            // The root must be a ConstraintLayout, or this cast throws.
            return new MsgItemHolderKeepsakeLeftBinding((ConstraintLayout) rootView, avatar, keepsakeIcon,
                    keepsakeLayout, msgItemTime, priceText, sendNameText);
        }
        // Converts the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of one text message row with a ConstraintLayout root: an
 * avatar, a send-failure icon, the message text and its time. The static bind method looks up each
 * child by ID and then passes them all to the constructor. Callers then read the public final
 * fields and get the root through getRoot.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.emoji.view.UiKitEmojiconGifTextView;
import com.torrato.core.uikit.view.UiKitAvatarView;
import com.cydanix.msg.msg_api.R;

public final class MsgItemHolderTextRightBinding implements ViewBinding {
    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final UiKitEmojiconGifTextView messageText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView sendFailIcon;

    @NonNull
    public final TextView timeText;

    /**
     * Stores each argument in its field unchanged. bind passes the root, cast to ConstraintLayout,
     * followed by the four looked-up children in this parameter order.
     */
    public MsgItemHolderTextRightBinding(@NonNull ConstraintLayout rootView, @NonNull UiKitAvatarView customAvatarWithRole, @NonNull ImageView ivSendFail, @NonNull UiKitEmojiconGifTextView msgItemText, @NonNull TextView msgItemTime) {
        this.rootLayout = rootView;
        this.avatar = customAvatarWithRole;
        this.sendFailIcon = ivSendFail;
        this.messageText = msgItemText;
        this.timeText = msgItemTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MsgItemHolderTextRightBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup. When a lookup returns null, the nested ifs
        // fall through with id still naming the first missing view, and that resource name goes
        // into the exception message.
        int id = R.id.customAvatarWithRole;
        UiKitAvatarView customAvatarWithRole = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (customAvatarWithRole != null) {
            id = R.id.iv_send_fail;
            ImageView ivSendFail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSendFail != null) {
                id = R.id.msg_item_text;
                UiKitEmojiconGifTextView msgItemText = (UiKitEmojiconGifTextView) ViewBindings.findChildViewById(rootView, id);
                if (msgItemText != null) {
                    id = R.id.msg_item_time;
                    TextView msgItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (msgItemTime != null) {
                        return new MsgItemHolderTextRightBinding((ConstraintLayout) rootView, customAvatarWithRole, ivSendFail, msgItemText, msgItemTime);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Holds typed references to a text message item's root ConstraintLayout and four children: the
 * avatar, the send-fail icon, an emoji-capable message text view and the time label. bind finds
 * the children by id in a fixed order and constructs the binding only when all four exist;
 * otherwise it throws naming the first missing id. getRoot returns the root.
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

public final class MsgItemHolderTextLeftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView sendFailIcon;

    /**
     * Bound from msg_item_text, typed as UiKitEmojiconGifTextView rather than a plain TextView.
     */
    @NonNull
    public final UiKitEmojiconGifTextView messageText;

    @NonNull
    public final TextView timeText;

    public MsgItemHolderTextLeftBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiKitAvatarView avatar, @NonNull ImageView sendFailIcon,
            @NonNull UiKitEmojiconGifTextView messageText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.sendFailIcon = sendFailIcon;
        this.messageText = messageText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses ViewBindings.findChildViewById, which returns null when no view under rootView has the
     * id. id tracks the current lookup, so the error path knows which view failed.
     */
    @NonNull
    public static MsgItemHolderTextLeftBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.customAvatarWithRole;
        UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.iv_send_fail;
            ImageView sendFailIcon = ViewBindings.findChildViewById(rootView, id);
            if (sendFailIcon != null) {
                id = R.id.msg_item_text;
                UiKitEmojiconGifTextView messageText = ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    id = R.id.msg_item_time;
                    TextView timeText = ViewBindings.findChildViewById(rootView, id);
                    if (timeText != null) {
                        // Reached only after all four lookups succeed; the cast throws
                        // ClassCastException if the root is not a ConstraintLayout.
                        return new MsgItemHolderTextLeftBinding((ConstraintLayout) rootView, avatar,
                                sendFailIcon, messageText, timeText);
                    }
                }
            }
        }
        // Runs after the first null lookup. For example, with msg_item_text absent, the
        // NullPointerException message ends in id/msg_item_text.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}

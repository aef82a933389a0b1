/*
 * Holds typed references to a gift-sending panel: a send button, a RecyclerView gift list and a
 * close icon inside a FrameLayout root. Callers either inflate it, which creates the layout and
 * delegates to bind, or bind an existing view. Both routes return a binding only when all three
 * children exist.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.stateview.StateButton;
import com.cydanix.msg.msg_api.R;

public final class MsgSendGiftBeforeChatBinding implements ViewBinding {

    @NonNull
    public final ImageView closeIcon;

    /**
     * The RecyclerView as found in the layout; nothing in this file sets its adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView giftList;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final StateButton sendGiftButton;

    public MsgSendGiftBeforeChatBinding(@NonNull FrameLayout rootView, @NonNull StateButton btnSendGift, @NonNull RecyclerView giftList, @NonNull ImageView ivClose) {
        this.rootLayout = rootView;
        this.sendGiftButton = btnSendGift;
        this.giftList = giftList;
        this.closeIcon = ivClose;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MsgSendGiftBeforeChatBinding bind(@NonNull View rootView) {
        // Lookups run in the order btnSendGift, giftList, ivClose. Because id is updated first
        // each time, a missing giftList leaves id at giftList for the error message.
        int id = R.id.btnSendGift;
        StateButton btnSendGift = (StateButton) ViewBindings.findChildViewById(rootView, id);
        if (btnSendGift != null) {
            id = R.id.giftList;
            RecyclerView giftList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (giftList != null) {
                id = R.id.ivClose;
                ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivClose != null) {
                    return new MsgSendGiftBeforeChatBinding((FrameLayout) rootView, btnSendGift, giftList, ivClose);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * attachToParent set to true needs a non-null parent, since addView is called on it. With
     * false, the root is returned detached, though it carries layout parameters based on parent.
     */
    @NonNull
    public static MsgSendGiftBeforeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.msg_send_gift_before_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

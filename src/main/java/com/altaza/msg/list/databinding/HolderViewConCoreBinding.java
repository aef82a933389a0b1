/*
 * Binds the six shared conversation-row views onto a root that another binding already owns. It
 * has no inflate, so it is always applied to an existing view. bind looks the children up one by
 * one and throws for the first one it cannot find.
 */
package com.altaza.msg.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.msg.list.R;

/**
 * The views every meow conversation row holds, bound onto the root of holder_meow_con or
 * holder_meow_con_pet.
 */
public final class HolderViewConCoreBinding implements ViewBinding {

    /**
     * Typed as View, not ConstraintLayout, so bind casts nothing and accepts any root.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvNickname;
    /**
     * Bound from msg_tv_preview, the same id HolderMeowConPetBinding exposes as tvPreview.
     */
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvUnread;
    /**
     * Typed as a plain View, so bind accepts any view with this id.
     */
    @NonNull
    public final View vOnlineState;

    /**
     * Private: only bind creates one, after all six lookups succeed.
     */
    private HolderViewConCoreBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
            @NonNull TextView tvNickname, @NonNull TextView tvContent, @NonNull TextView tvTime,
            @NonNull TextView tvUnread, @NonNull View vOnlineState) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
        this.vOnlineState = vOnlineState;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderViewConCoreBinding bind(@NonNull View rootView) {
        // Lookups go avatar, nickname, preview, time, unread, then online state, and id holds the
        // current one. If the first three are present and msg_tv_time is absent, the message names
        // msg_tv_time.
        int id = R.id.msg_iv_avatar;
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            id = R.id.msg_tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname != null) {
                id = R.id.msg_tv_preview;
                TextView tvContent = ViewBindings.findChildViewById(rootView, id);
                if (tvContent != null) {
                    id = R.id.msg_tv_time;
                    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                    if (tvTime != null) {
                        id = R.id.msg_tv_unread;
                        TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
                        if (tvUnread != null) {
                            id = R.id.msg_v_online_state;
                            View vOnlineState = ViewBindings.findChildViewById(rootView, id);
                            if (vOnlineState != null) {
                                return new HolderViewConCoreBinding(rootView, ivAvatar, tvNickname, tvContent,
                                        tvTime, tvUnread, vOnlineState);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; views after the failed one are never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

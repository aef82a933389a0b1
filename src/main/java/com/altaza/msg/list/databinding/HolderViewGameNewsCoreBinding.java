/*
 * Binds the five shared game-news views onto an already inflated row root; it has no inflate
 * method of its own. bind looks them up in a fixed order and throws for the first one it cannot
 * find.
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
 * The views both game news rows hold (avatar, nickname, online badge, status, time), bound onto the
 * root of either row layout.
 */
public final class HolderViewGameNewsCoreBinding implements ViewBinding {

    /**
     * Typed as a plain View, so there is no cast and any root layout works.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nickname;
    /**
     * Typed as a plain View, so any view with msg_v_online_state satisfies bind.
     */
    @NonNull
    public final View onlineState;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView time;

    /**
     * Private: only bind creates one, after all five lookups succeed.
     */
    private HolderViewGameNewsCoreBinding(@NonNull View rootView, @NonNull ImageView avatar,
            @NonNull TextView nickname, @NonNull View onlineState, @NonNull TextView status,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickname = nickname;
        this.onlineState = onlineState;
        this.status = status;
        this.time = time;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderViewGameNewsCoreBinding bind(@NonNull View rootView) {
        // The order is avatar, nickname, online state, status, then time, and id tracks the
        // current one. If the avatar is present but msg_tv_nickname is absent, the message names
        // msg_tv_nickname.
        int id = R.id.msg_iv_avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.msg_tv_nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname != null) {
                id = R.id.msg_v_online_state;
                View onlineState = ViewBindings.findChildViewById(rootView, id);
                if (onlineState != null) {
                    id = R.id.msg_tv_status;
                    TextView status = ViewBindings.findChildViewById(rootView, id);
                    if (status != null) {
                        id = R.id.msg_tv_time;
                        TextView time = ViewBindings.findChildViewById(rootView, id);
                        if (time != null) {
                            return new HolderViewGameNewsCoreBinding(rootView, avatar, nickname, onlineState, status, time);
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

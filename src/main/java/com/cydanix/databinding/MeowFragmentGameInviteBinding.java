/*
 * Holds typed references to the views of the meow_fragment_game_invite layout: an avatar
 * ImageView, four TextViews and the FrameLayout root. inflate builds the hierarchy from that
 * layout resource and passes its root to bind. bind looks up each child by ID in a fixed order and
 * creates the binding only when all five are found. getRoot then returns the root the instance was
 * built with.
 */
package com.cydanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.R;

public final class MeowFragmentGameInviteBinding implements ViewBinding {
    @NonNull
    public final ImageView msgTopIvAvatar;
    @NonNull
    public final TextView msgTopTvContent;
    @NonNull
    public final TextView msgTopTvCover;
    @NonNull
    public final TextView msgTopTvJoin;
    @NonNull
    public final TextView msgTopTvNickname;
    @NonNull
    public final FrameLayout rootView;

    /**
     * Stores the given views without checks; bind calls it only after each lookup has returned a
     * non-null view.
     */
    public MeowFragmentGameInviteBinding(@NonNull FrameLayout rootView, @NonNull ImageView msgTopIvAvatar, @NonNull TextView msgTopTvContent, @NonNull TextView msgTopTvCover, @NonNull TextView msgTopTvJoin, @NonNull TextView msgTopTvNickname) {
        this.rootView = rootView;
        this.msgTopIvAvatar = msgTopIvAvatar;
        this.msgTopTvContent = msgTopTvContent;
        this.msgTopTvCover = msgTopTvCover;
        this.msgTopTvJoin = msgTopTvJoin;
        this.msgTopTvNickname = msgTopTvNickname;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeowFragmentGameInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false makes the call return the layout's own root, not the
        // parent, which bind needs to search and cast. A non-null root still supplies the layout
        // parameters.
        View view = inflater.inflate(R.layout.meow_fragment_game_invite, root, false);
        if (attachToRoot) {
            // With attachToRoot true, root must be non-null here, or this call throws
            // NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MeowFragmentGameInviteBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null, id still holds that
        // view's ID for the error message. Lookups stop at the first missing view.
        int id = R.id.msg_top_iv_avatar;
        ImageView msg_top_iv_avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (msg_top_iv_avatar != null) {
            id = R.id.msg_top_tv_content;
            TextView msg_top_tv_content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (msg_top_tv_content != null) {
                id = R.id.msg_top_tv_cover;
                TextView msg_top_tv_cover = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (msg_top_tv_cover != null) {
                    id = R.id.msg_top_tv_join;
                    TextView msg_top_tv_join = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (msg_top_tv_join != null) {
                        id = R.id.msg_top_tv_nickname;
                        TextView msg_top_tv_nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (msg_top_tv_nickname != null) {
                            // The root is cast to FrameLayout, so binding a view of another type
                            // throws ClassCastException.
                            return new MeowFragmentGameInviteBinding((FrameLayout) rootView, msg_top_iv_avatar, msg_top_tv_content, msg_top_tv_cover, msg_top_tv_join, msg_top_tv_nickname);
                        }
                    }
                }
            }
        }
        // Reached only when a child is missing. For example, if the avatar is found but the
        // content text is not, the message carries the full resource name for msg_top_tv_content.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

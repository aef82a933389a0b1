/*
 * Holds typed references to the views of the meow_fragment_msg_top layout: an avatar ImageView,
 * age, content and nickname TextViews, and the ConstraintLayout root. inflate creates the
 * hierarchy and hands its root to bind. bind finds the four children by ID in order and builds the
 * binding only if every one exists; otherwise it throws.
 */
package com.cydanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.R;

public final class MeowFragmentMsgTopBinding implements ViewBinding {
    @NonNull
    public final ImageView msgTopIvAvatar;
    @NonNull
    public final TextView msgTopTvAge;
    @NonNull
    public final TextView msgTopTvContent;
    @NonNull
    public final TextView msgTopTvNickname;
    @NonNull
    public final ConstraintLayout rootView;

    public MeowFragmentMsgTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView msgTopIvAvatar, @NonNull TextView msgTopTvAge, @NonNull TextView msgTopTvContent, @NonNull TextView msgTopTvNickname) {
        this.rootView = rootView;
        this.msgTopIvAvatar = msgTopIvAvatar;
        this.msgTopTvAge = msgTopTvAge;
        this.msgTopTvContent = msgTopTvContent;
        this.msgTopTvNickname = msgTopTvNickname;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeowFragmentMsgTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed as false so the inflated layout root comes back for bind. It is
        // attached afterwards only on request, which requires a non-null root.
        View view = inflater.inflate(R.layout.meow_fragment_msg_top, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MeowFragmentMsgTopBinding bind(@NonNull View rootView) {
        // id tracks the view being searched for, so the exception below names the first child that
        // is absent. For example, if the age view is missing, it names msg_top_tv_age.
        int id = R.id.msg_top_iv_avatar;
        ImageView msg_top_iv_avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (msg_top_iv_avatar != null) {
            id = R.id.msg_top_tv_age;
            TextView msg_top_tv_age = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (msg_top_tv_age != null) {
                id = R.id.msg_top_tv_content;
                TextView msg_top_tv_content = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (msg_top_tv_content != null) {
                    id = R.id.msg_top_tv_nickname;
                    TextView msg_top_tv_nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (msg_top_tv_nickname != null) {
                        // Casting the root to ConstraintLayout throws ClassCastException if bind
                        // is given a view of another type.
                        return new MeowFragmentMsgTopBinding((ConstraintLayout) rootView, msg_top_iv_avatar, msg_top_tv_age, msg_top_tv_content, msg_top_tv_nickname);
                    }
                }
            }
        }
        // Only reached when one of the four lookups returned null. getResourceName turns the
        // tracked id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

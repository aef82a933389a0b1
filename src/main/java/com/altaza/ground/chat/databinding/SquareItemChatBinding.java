/*
 * Binds the square_item_chat layout: inflate builds the view and bind finds the avatar image and
 * content text by id, then wraps them with the root cast to LinearLayout. There is no one-argument
 * inflate here, so callers always pass a parent and an attach flag.
 */
package com.altaza.ground.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.ground.chat.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SquareItemChatBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ShapeableImageView ivAvatar;
    @NonNull
    public final TextView tvContent;

    public SquareItemChatBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivAvatar,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SquareItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the root take layout params from parent without being
        // attached; attaching happens only through addView.
        View view = inflater.inflate(R.layout.square_item_chat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SquareItemChatBinding bind(@NonNull View rootView) {
        // Lookups run avatar first, then content, and id tracks the current one, so the thrown
        // message names the first view not found.
        int id = R.id.square_iv_avatar;
        ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            id = R.id.square_tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
                return new SquareItemChatBinding((LinearLayout) rootView, ivAvatar, tvContent);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Wraps the meow_friend_space_item_title layout, whose root is itself the title TextView. Both
 * fields therefore point at one view, and bind does no child search.
 */
package com.torrato.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrato.friend.R;

public final class MeowFriendSpaceItemTitleBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView tvTitle;

    public MeowFriendSpaceItemTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public @NonNull TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MeowFriendSpaceItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the TextView root is returned and can be cast in bind.
        // A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.meow_friend_space_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeowFriendSpaceItemTitleBinding bind(@NonNull View rootView) {
        // Explicit null check, so a null root fails here with the message "rootView" rather than
        // later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same object is cast twice and stored as both rootView and tvTitle. A root that is
        // not a TextView throws a ClassCastException here.
        TextView tvTitle = (TextView) rootView;
        return new MeowFriendSpaceItemTitleBinding((TextView) rootView, tvTitle);
    }
}

/*
 * Binds the meow_space_friend_list layout, which exposes only its ConstraintLayout root with no
 * child fields. bind therefore performs no id lookups; it only checks for null and casts.
 */
package com.torrato.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.friend.R;

public final class MeowSpaceFriendListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The only state is the root view, which is also what getRoot returns.
     */
    public MeowSpaceFriendListBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeowSpaceFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root. Attaching is done with
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.meow_space_friend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeowSpaceFriendListBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" rather than at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws a ClassCastException here.
        return new MeowSpaceFriendListBinding((ConstraintLayout) rootView);
    }
}

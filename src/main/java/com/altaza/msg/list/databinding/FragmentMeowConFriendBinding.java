/*
 * Binds the fragment_meow_con_friend layout, whose FrameLayout root is exposed twice, as rootView
 * and as friendLayout. inflate builds the tree and bind finds the friend request image, count text
 * and title text by id, throwing NullPointerException with the missing id's resource name if any
 * is absent.
 */
package com.altaza.msg.list.databinding;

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

import com.altaza.msg.list.R;

public final class FragmentMeowConFriendBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;
    /**
     * The same object as rootView; bind passes the cast root for both arguments.
     */
    @NonNull
    public final FrameLayout friendLayout;
    @NonNull
    public final ImageView ivFriendRequest;
    @NonNull
    public final TextView tvFriendRequestCount;
    @NonNull
    public final TextView tvFriendRequestTitle;

    public FragmentMeowConFriendBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout friendLayout,
            @NonNull ImageView ivFriendRequest, @NonNull TextView tvFriendRequestCount,
            @NonNull TextView tvFriendRequestTitle) {
        this.rootView = rootView;
        this.friendLayout = friendLayout;
        this.ivFriendRequest = ivFriendRequest;
        this.tvFriendRequestCount = tvFriendRequestCount;
        this.tvFriendRequestTitle = tvFriendRequestTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeowConFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; inflate never attaches, and addView needs a non-null
        // parent when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_meow_con_friend, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentMeowConFriendBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when every child exists.
        FrameLayout friendLayout = (FrameLayout) rootView;
        // id holds the id being searched; when a lookup fails the nested ifs fall through with id
        // unchanged, so a missing count text reports msg_tv_friend_request_count.
        int id = R.id.msg_iv_friend_request;
        ImageView ivFriendRequest = ViewBindings.findChildViewById(rootView, id);
        if (ivFriendRequest != null) {
            id = R.id.msg_tv_friend_request_count;
            TextView tvFriendRequestCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendRequestCount != null) {
                id = R.id.msg_tv_friend_request_title;
                TextView tvFriendRequestTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvFriendRequestTitle != null) {
                    return new FragmentMeowConFriendBinding(friendLayout, friendLayout, ivFriendRequest,
                            tvFriendRequestCount, tvFriendRequestTitle);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

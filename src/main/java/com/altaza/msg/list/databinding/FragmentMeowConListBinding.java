/*
 * Binds the fragment_meow_con_list layout, a ConstraintLayout root with nine required descendants:
 * a fragment container, a divider, select-all and select-friends images and texts, a contact count
 * text, a refresh layout and a RecyclerView. inflate builds the tree and bind checks every child
 * by id, one nested check per view, before building the binding in a single constructor call. If
 * any lookup fails, no binding is returned and a NullPointerException names the missing id.
 * Callers then read the final fields directly instead of searching the tree again.
 */
package com.altaza.msg.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.msg.list.R;
import com.torrato.core.uikit.view.UiKitRefreshLayout;

public final class FragmentMeowConListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView flFriendRequest;
    /**
     * Typed as plain View, so any view class carrying msg_iv_divider satisfies bind with no cast.
     */
    @NonNull
    public final View ivDivider;
    @NonNull
    public final ImageView ivSelectAll;
    @NonNull
    public final ImageView ivSelectFriends;
    @NonNull
    public final UiKitRefreshLayout refreshView;
    @NonNull
    public final TextView tvContactCount;
    @NonNull
    public final TextView tvSelectAll;
    @NonNull
    public final TextView tvSelectFriends;
    /**
     * Found with the id recyclerView rather than an id with the msg_ prefix.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentMeowConListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView flFriendRequest, @NonNull View ivDivider, @NonNull ImageView ivSelectAll,
            @NonNull ImageView ivSelectFriends, @NonNull UiKitRefreshLayout refreshView,
            @NonNull TextView tvContactCount, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectFriends,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.flFriendRequest = flFriendRequest;
        this.ivDivider = ivDivider;
        this.ivSelectAll = ivSelectAll;
        this.ivSelectFriends = ivSelectFriends;
        this.refreshView = refreshView;
        this.tvContactCount = tvContactCount;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectFriends = tvSelectFriends;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeowConListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; with attachToParent true and a null parent, addView
        // throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_meow_con_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentMeowConListBinding bind(@NonNull View rootView) {
        // Checks run in field order from flFriendRequest to recyclerView, with id reassigned
        // before each one; if msg_tv_contact_count is absent, the five earlier lookups succeed,
        // the sixth returns null, and the fall-through reports msg_tv_contact_count.
        int id = R.id.msg_fcl_friend_request;
        FragmentContainerView flFriendRequest = ViewBindings.findChildViewById(rootView, id);
        if (flFriendRequest != null) {
            id = R.id.msg_iv_divider;
            View ivDivider = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider != null) {
                id = R.id.msg_iv_select_all;
                ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
                if (ivSelectAll != null) {
                    id = R.id.msg_iv_select_friends;
                    ImageView ivSelectFriends = ViewBindings.findChildViewById(rootView, id);
                    if (ivSelectFriends != null) {
                        id = R.id.msg_refresh_view;
                        // Uses msg_refresh_view, which differs from the view_refresh_view that the
                        // game news binding looks up.
                        UiKitRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
                        if (refreshView != null) {
                            id = R.id.msg_tv_contact_count;
                            TextView tvContactCount = ViewBindings.findChildViewById(rootView, id);
                            if (tvContactCount != null) {
                                id = R.id.msg_tv_select_all;
                                TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
                                if (tvSelectAll != null) {
                                    id = R.id.msg_tv_select_friends;
                                    TextView tvSelectFriends = ViewBindings.findChildViewById(rootView, id);
                                    if (tvSelectFriends != null) {
                                        id = R.id.recyclerView;
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                        if (recyclerView != null) {
                                            // The ConstraintLayout cast runs only after all nine
                                            // lookups succeed, so a wrong root type shows up as
                                            // ClassCastException rather than as the missing-view
                                            // message.
                                            return new FragmentMeowConListBinding((ConstraintLayout) rootView,
                                                    flFriendRequest, ivDivider, ivSelectAll, ivSelectFriends,
                                                    refreshView, tvContactCount, tvSelectAll, tvSelectFriends,
                                                    recyclerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, since every success path returns inside the
        // innermost if.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

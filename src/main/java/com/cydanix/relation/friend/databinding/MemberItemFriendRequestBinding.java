/*
 * Binds the member_item_friend_request row layout, whose ConstraintLayout root holds a divider,
 * accept, avatar and refuse images, a Space and nickname, reason and status texts. inflate builds
 * the row and passes it to bind. bind looks up the eight children one after another, each nested
 * inside the previous success. Any null ends the chain with an exception that names that child's
 * resource. Otherwise the root is used both as rootView and as contentLayout.
 */
package com.cydanix.relation.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydanix.relation.friend.R;


public final class MemberItemFriendRequestBinding implements ViewBinding {

    /**
     * Set from the root itself, so it is the same object as rootView rather than a separate child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as a plain View, so any widget with the friend_divider ID is accepted without a cast.
     */
    @NonNull
    public final View friendDivider;

    @NonNull
    public final ImageView ivAccept;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivRefuse;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Space friendSpace;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView tvStatus;

    /**
     * contentLayout comes last in the parameter list even though it is declared first among the
     * fields. Arguments must follow this order, not the field order.
     */
    public MemberItemFriendRequestBinding(@NonNull ConstraintLayout rootView, @NonNull View friendDivider, @NonNull ImageView ivAccept, @NonNull ImageView ivAvatar, @NonNull ImageView ivRefuse, @NonNull Space friendSpace, @NonNull TextView tvNickname, @NonNull TextView tvReason, @NonNull TextView tvStatus, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.friendDivider = friendDivider;
        this.ivAccept = ivAccept;
        this.ivAvatar = ivAvatar;
        this.ivRefuse = ivRefuse;
        this.friendSpace = friendSpace;
        this.tvNickname = tvNickname;
        this.tvReason = tvReason;
        this.tvStatus = tvStatus;
        this.contentLayout = contentLayout;
    }

    /**
     * Checks, in order, friend_divider, friend_iv_accept, friend_iv_avatar, friend_iv_refuse,
     * friend_space, friend_tv_nickname, friend_tv_reason and friend_tv_status. Each else branch
     * records the failing ID in id2. For example, a missing reason view sets id2 to id8 and the
     * message names friend_tv_reason.
     */
    @NonNull
    public static MemberItemFriendRequestBinding bind(@NonNull View rootView) {
        int id2 = R.id.friend_divider;
        // findChildViewById is called without a cast, unlike the other lookups, which cast to
        // ImageView, Space or TextView and throw ClassCastException on a type mismatch.
        View viewFriendDivider = ViewBindings.findChildViewById(rootView, id2);
        if (viewFriendDivider != null) {
            int id3 = R.id.friend_iv_accept;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id3);
            if (imageView != null) {
                int id4 = R.id.friend_iv_avatar;
                ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id4);
                if (ivAvatar != null) {
                    int id5 = R.id.friend_iv_refuse;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id5);
                    if (imageView2 != null) {
                        int id6 = R.id.friend_space;
                        Space space = (Space) ViewBindings.findChildViewById(rootView, id6);
                        if (space != null) {
                            int id7 = R.id.friend_tv_nickname;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id7);
                            if (textView != null) {
                                int id8 = R.id.friend_tv_reason;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id8);
                                if (textView2 != null) {
                                    int id9 = R.id.friend_tv_status;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id9);
                                    if (textView3 != null) {
                                        // No lookup is done for the content layout; the root cast
                                        // to ConstraintLayout is reused, so a root of another type
                                        // throws here.
                                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                        return new MemberItemFriendRequestBinding((ConstraintLayout) rootView, viewFriendDivider, imageView, ivAvatar, imageView2, space, textView, textView2, textView3, contentLayout);
                                    }
                                    id2 = id9;
                                } else {
                                    id2 = id8;
                                }
                            } else {
                                id2 = id7;
                            }
                        } else {
                            id2 = id6;
                        }
                    } else {
                        id2 = id5;
                    }
                } else {
                    id2 = id4;
                }
            } else {
                id2 = id3;
            }
        }
        // Reached only when one of the eight lookups returned null. id2 then holds that child's
        // ID, and getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MemberItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false applies its layout params without adding the
        // row. Rows are added below only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.member_item_friend_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

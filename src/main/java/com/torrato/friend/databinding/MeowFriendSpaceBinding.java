/*
 * Holds typed references to the views of the meow_friend_space layout so callers reach them
 * without repeated lookups. A caller either uses inflate, which inflates the layout and passes its
 * root to bind, or calls bind directly on a root that is already inflated. bind searches for ten
 * required children by id in a fixed order. The first one it cannot find stops the search with a
 * NullPointerException that names that resource. If all ten are found, they go to the constructor
 * together with the root ConstraintLayout, and the instance only holds these references from then
 * on.
 */
package com.torrato.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.RoundCornerImageView;
import com.torrato.core.uikit.view.UiKitRefreshLayout;
import com.torrato.friend.R;

public final class MeowFriendSpaceBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a layout whose top
     * element is another type fails with a ClassCastException before any binding exists.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivInviteIcon;
    @NonNull
    public final ImageView ivPeopleSetting;
    @NonNull
    public final ImageView ivSearchIcon;

    @NonNull
    public final RoundCornerImageView ivTitleAvatar;
    @NonNull
    public final RecyclerView rvFriendSpace;

    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvTitle;

    /**
     * The field has the project's own UiKitRefreshLayout type, so the view found under
     * url_friend_space must be that class or a subclass. Otherwise the typed assignment in bind
     * throws a ClassCastException.
     */
    @NonNull
    public final UiKitRefreshLayout urlFriendSpace;

    /**
     * Stores each view exactly as given. bind is the path that guarantees every argument is
     * non-null.
     */
    public MeowFriendSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivInviteIcon, @NonNull ImageView ivPeopleSetting, @NonNull ImageView ivSearchIcon, @NonNull RoundCornerImageView ivTitleAvatar,
            @NonNull RecyclerView rvFriendSpace, @NonNull TextView tvInvite, @NonNull TextView tvSearch, @NonNull TextView tvTitle, @NonNull UiKitRefreshLayout urlFriendSpace) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivInviteIcon = ivInviteIcon;
        this.ivPeopleSetting = ivPeopleSetting;
        this.ivSearchIcon = ivSearchIcon;
        this.ivTitleAvatar = ivTitleAvatar;
        this.rvFriendSpace = rvFriendSpace;
        this.tvInvite = tvInvite;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
        this.urlFriendSpace = urlFriendSpace;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated against parent so the root gets layout params of the parent's type.
     * attachToRoot is passed as false so that inflate returns the layout root, not the parent, and
     * bind receives the right view. Attaching is then done by hand, which means parent must be
     * non-null when attachToParent is true.
     */
    @NonNull
    public static MeowFriendSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meow_friend_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that has these ids below rootView, including one inflated elsewhere.
     */
    @NonNull
    public static MeowFriendSpaceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to the single error path below with one
        // break. Because id is assigned before each search, it always holds the id that was not
        // found.
        missingId:
        {
            // Lookups run in this order, so when several views are absent only the first one in
            // the sequence is reported.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_invite_icon;
            ImageView ivInviteIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteIcon == null) {
                break missingId;
            }

            id = R.id.iv_people_setting;
            ImageView ivPeopleSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivPeopleSetting == null) {
                break missingId;
            }

            id = R.id.iv_search_icon;
            ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.iv_title_avatar;
            RoundCornerImageView ivTitleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleAvatar == null) {
                break missingId;
            }

            id = R.id.rv_friend_space;
            RecyclerView rvFriendSpace = ViewBindings.findChildViewById(rootView, id);
            if (rvFriendSpace == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.url_friend_space;
            UiKitRefreshLayout urlFriendSpace = ViewBindings.findChildViewById(rootView, id);
            if (urlFriendSpace == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view.
            return new MeowFriendSpaceBinding((ConstraintLayout) rootView, ivClose, ivInviteIcon, ivPeopleSetting, ivSearchIcon, ivTitleAvatar, rvFriendSpace, tvInvite, tvSearch, tvTitle, urlFriendSpace);
        }
        // getResourceName gives the full "package:id/entry" form. For example, if iv_close is
        // absent, the first check breaks out and the message ends with ":id/iv_close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

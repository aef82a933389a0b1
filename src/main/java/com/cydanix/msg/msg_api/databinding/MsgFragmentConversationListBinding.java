/*
 * Gives typed access to the views of the conversation-list layout: the search box, friend-request
 * row, select-all and select-friends controls, refresh container, list, hint and empty state.
 * inflate builds R.layout.msg_fragment_conversation_list, adds it to a parent if asked, and passes
 * the root to bind. bind resolves each required id in turn before calling the constructor once.
 * The first id that cannot be found aborts binding with a NullPointerException carrying its
 * resource name. Either all eighteen child fields are set, or no binding object exists.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.torrato.core.uikit.view.UiKitRefreshLayout;
import com.cydanix.msg.msg_api.R;

public final class MsgFragmentConversationListBinding implements ViewBinding {
    @NonNull
    public final ImageView clearImageButton;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final FrameLayout friendRequestLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView friendRequestIcon;

    @NonNull
    public final ImageView selectAllIcon;

    @NonNull
    public final ImageView selectFriendsIcon;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final TextView contactCountText;

    @NonNull
    public final TextView friendRequestTitleText;

    @NonNull
    public final TextView friendRequestCountText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final TextView selectFriendsText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * friendRequestCountText comes before friendRequestTitleText here, though the fields are
     * declared the other way round. Both are TextViews, so swapping these two arguments compiles
     * and silently exchanges them.
     */
    public MsgFragmentConversationListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView clearImageButton,
            @NonNull EditText searchEditText,
            @NonNull LinearLayout emptyLayout,
            @NonNull UiKitLoadingView loadingView,
            @NonNull FrameLayout friendRequestLayout,
            @NonNull View dividerView,
            @NonNull ImageView friendRequestIcon,
            @NonNull ImageView selectAllIcon,
            @NonNull ImageView selectFriendsIcon,
            @NonNull UiKitRefreshLayout refreshLayout,
            @NonNull TextView contactCountText,
            @NonNull TextView friendRequestCountText,
            @NonNull TextView friendRequestTitleText,
            @NonNull TextView hintText,
            @NonNull TextView selectAllText,
            @NonNull TextView selectFriendsText,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout searchLayout) {
        // The root is stored only as rootLayout; no separate child field refers to it.
        this.rootLayout = rootView;
        this.clearImageButton = clearImageButton;
        this.searchEditText = searchEditText;
        this.emptyLayout = emptyLayout;
        this.loadingView = loadingView;
        this.friendRequestLayout = friendRequestLayout;
        this.dividerView = dividerView;
        this.friendRequestIcon = friendRequestIcon;
        this.selectAllIcon = selectAllIcon;
        this.selectFriendsIcon = selectFriendsIcon;
        this.refreshLayout = refreshLayout;
        this.contactCountText = contactCountText;
        this.friendRequestTitleText = friendRequestTitleText;
        this.friendRequestCountText = friendRequestCountText;
        this.hintText = hintText;
        this.selectAllText = selectAllText;
        this.selectFriendsText = selectFriendsText;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
    }

    @NonNull
    public static MsgFragmentConversationListBinding bind(@NonNull View view) {
        // id always holds the id of the most recent lookup, so the exception below reports exactly
        // the view that was missing.
        int id;
        // Every break missingId leaves this block early, skipping the constructor call and
        // reaching the throw.
        missingId: {
        // Lookups run in this fixed order. When several ids are missing, the exception names the
        // first one reached, for example clearImgButton before editText.
        id = R.id.clearImgButton;
        ImageView clearImageButton = ViewBindings.findChildViewById(view, id);
        if (clearImageButton == null) {
            break missingId;
        }
        id = R.id.editText;
        // findChildViewById is generic and its result is cast at this assignment. If the view with
        // this id is not an EditText, this line throws ClassCastException instead of yielding
        // null.
        EditText searchEditText = ViewBindings.findChildViewById(view, id);
        if (searchEditText == null) {
            break missingId;
        }
        id = R.id.layout_empty;
        LinearLayout emptyLayout = ViewBindings.findChildViewById(view, id);
        if (emptyLayout == null) {
            break missingId;
        }
        id = R.id.loading;
        UiKitLoadingView loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView == null) {
            break missingId;
        }
        id = R.id.msg_fl_friend_request;
        FrameLayout friendRequestLayout = ViewBindings.findChildViewById(view, id);
        if (friendRequestLayout == null) {
            break missingId;
        }
        id = R.id.msg_iv_divider;
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView == null) {
            break missingId;
        }
        id = R.id.msg_iv_friend_request;
        ImageView friendRequestIcon = ViewBindings.findChildViewById(view, id);
        if (friendRequestIcon == null) {
            break missingId;
        }
        id = R.id.msg_iv_select_all;
        ImageView selectAllIcon = ViewBindings.findChildViewById(view, id);
        if (selectAllIcon == null) {
            break missingId;
        }
        id = R.id.msg_iv_select_friends;
        ImageView selectFriendsIcon = ViewBindings.findChildViewById(view, id);
        if (selectFriendsIcon == null) {
            break missingId;
        }
        id = R.id.msg_refresh_view;
        // Uses the UiKitRefreshLayout type, so the layout must declare exactly that class under
        // msg_refresh_view, not a plain SwipeRefreshLayout.
        UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
        if (refreshLayout == null) {
            break missingId;
        }
        id = R.id.msg_tv_contact_count;
        TextView contactCountText = ViewBindings.findChildViewById(view, id);
        if (contactCountText == null) {
            break missingId;
        }
        id = R.id.msg_tv_friend_request_count;
        TextView friendRequestCountText = ViewBindings.findChildViewById(view, id);
        if (friendRequestCountText == null) {
            break missingId;
        }
        id = R.id.msg_tv_friend_request_title;
        TextView friendRequestTitleText = ViewBindings.findChildViewById(view, id);
        if (friendRequestTitleText == null) {
            break missingId;
        }
        id = R.id.msg_tv_hint;
        TextView hintText = ViewBindings.findChildViewById(view, id);
        if (hintText == null) {
            break missingId;
        }
        id = R.id.msg_tv_select_all;
        TextView selectAllText = ViewBindings.findChildViewById(view, id);
        if (selectAllText == null) {
            break missingId;
        }
        id = R.id.msg_tv_select_friends;
        TextView selectFriendsText = ViewBindings.findChildViewById(view, id);
        if (selectFriendsText == null) {
            break missingId;
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            break missingId;
        }
        id = R.id.searchLayout;
        LinearLayout searchLayout = ViewBindings.findChildViewById(view, id);
        if (searchLayout == null) {
            break missingId;
        }
        // The root is cast to ConstraintLayout only here, after all lookups succeed. A root of
        // another type therefore surfaces as a ClassCastException at this point, not as a missing
        // id.
        return new MsgFragmentConversationListBinding((ConstraintLayout) view, clearImageButton, searchEditText, emptyLayout, loadingView, friendRequestLayout, dividerView, friendRequestIcon, selectAllIcon, selectFriendsIcon, refreshLayout, contactCountText, friendRequestCountText, friendRequestTitleText, hintText, selectAllText, selectFriendsText, recyclerView, searchLayout);
        }
        // Example: if msg_tv_hint is absent while the earlier ids exist, id equals
        // R.id.msg_tv_hint. The message then ends with a name of the form package:id/msg_tv_hint.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MsgFragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so parent, if given, only supplies layout params for the
        // root.
        View root = inflater.inflate(R.layout.msg_fragment_conversation_list, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already in parent before bind runs, so a missing id throws after the view
        // was added.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received as its view argument.
        return rootLayout;
    }
}

/*
 * Holds typed references to the views of the msg_view_meow_title_bar layout, whose root is a
 * ConstraintLayout. inflate builds that layout from its resource and passes the new root to bind.
 * bind looks up each required child by id in a fixed order and constructs the holder only after
 * every lookup has returned a view. Callers may also call bind directly on a tree they inflated
 * themselves, provided the root is a ConstraintLayout and every id is present under it.
 */
package com.cydanix.msg.msg_api.databinding;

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

import com.cydanix.msg.msg_api.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the single
 * view tree it was built from; binding a new tree needs a new instance.
 */
public final class MsgViewMeowTitleBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivOfficial;
    /**
     * Refers to the same object as rootLayout, because bind passes the root view for both
     * constructor parameters.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvFollowText;
    @NonNull
    public final TextView tvGameText;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvOnline;
    @NonNull
    public final View viewBg;

    /**
     * Stores the references without checking them; bind is the path that ensures each one is
     * non-null before calling this.
     */
    public MsgViewMeowTitleBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivLeft,
                                      @NonNull ImageView ivMore, @NonNull ImageView ivOfficial,
                                      @NonNull ConstraintLayout container, @NonNull Space space,
                                      @NonNull TextView tvAge, @NonNull TextView tvFollowText,
                                      @NonNull TextView tvGameText, @NonNull TextView tvNickname,
                                      @NonNull TextView tvOnline, @NonNull View viewBg) {
        this.rootLayout = rootLayout;
        this.ivLeft = ivLeft;
        this.ivMore = ivMore;
        this.ivOfficial = ivOfficial;
        this.container = container;
        this.space = space;
        this.tvAge = tvAge;
        this.tvFollowText = tvFollowText;
        this.tvGameText = tvGameText;
        this.tvNickname = tvNickname;
        this.tvOnline = tvOnline;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MsgViewMeowTitleBarBinding bind(@NonNull View rootView) {
        // Tracks the id currently being searched for, so that when a lookup fails the throw after
        // the block can report which view was missing; it is reassigned before every search.
        int id;
        // A failed null check leaves this block without returning and falls through to the throw
        // below it; a return happens only when the whole chain of lookups succeeds.
        missingId: {
            id = R.id.msg_iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft != null) {
                id = R.id.msg_iv_more;
                ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
                if (ivMore != null) {
                    id = R.id.msg_iv_official;
                    ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
                    if (ivOfficial != null) {
                        // The root itself is cast here instead of being searched for, so a root
                        // that is not a ConstraintLayout fails with ClassCastException rather than
                        // with the missing-view error.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = R.id.msg_space;
                        Space space = ViewBindings.findChildViewById(rootView, id);
                        if (space != null) {
                            id = R.id.msg_tv_age;
                            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
                            if (tvAge != null) {
                                id = R.id.msg_tv_follow_text;
                                TextView tvFollowText = ViewBindings.findChildViewById(rootView, id);
                                if (tvFollowText != null) {
                                    id = R.id.msg_tv_game_text;
                                    TextView tvGameText = ViewBindings.findChildViewById(rootView, id);
                                    if (tvGameText != null) {
                                        id = R.id.msg_tv_nickname;
                                        TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                                        if (tvNickname != null) {
                                            id = R.id.msg_tv_online;
                                            TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
                                            if (tvOnline != null) {
                                                id = R.id.msg_view_bg;
                                                View viewBg = ViewBindings.findChildViewById(rootView, id);
                                                if (viewBg != null) {
                                                    // All ten child lookups succeeded; the root is cast
                                                    // again for rootLayout, so rootLayout and container
                                                    // end up holding the same view.
                                                    return new MsgViewMeowTitleBarBinding((ConstraintLayout) rootView, ivLeft,
                                                            ivMore, ivOfficial, container, space, tvAge, tvFollowText, tvGameText,
                                                            tvNickname, tvOnline, viewBg);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if msg_tv_age is absent, id was last set to R.id.msg_tv_age, so the message
        // ends with that id's full resource name; views later in the order are never searched, so
        // only the first missing one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MsgViewMeowTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // parent without attaching the view yet.
        View root = inflater.inflate(R.layout.msg_view_meow_title_bar, parent, false);
        // Attaching here rather than through the inflater keeps the inflated view as the value
        // handed to bind; inflating with attachToRoot true would return parent instead, and bind
        // would then search the wrong root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

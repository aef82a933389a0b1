/*
 * Holds typed references to the views of one layout whose root is a FrameLayout. The static bind
 * method looks up each required child by its resource id under the given root. It stops at the
 * first id it cannot find and throws a NullPointerException naming that id; otherwise it hands
 * every view to the constructor. rootView and rootFrame refer to the same root object.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.stateview.StateTextView;
import com.cydanix.msg.msg_api.R;

/**
 * Implementing ViewBinding lets generic code reach the inflated root through getRoot without
 * knowing this type.
 */
public final class TopRecomEncounterDialogBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout; it is the same object as rootFrame.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clBg;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCardBg;

    @NonNull
    public final ImageView ivCardShadowBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final LinearLayout llBaseInfo;

    @NonNull
    public final LinearLayout llTags;

    /**
     * Never looked up by id: bind fills it by casting the root itself, so it always equals
     * rootView.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final StateTextView tvTag1;

    @NonNull
    public final StateTextView tvTag2;

    @NonNull
    public final StateTextView tvTag3;

    /**
     * Stores the references as given, with no lookup or null check; the NonNull annotations are
     * not enforced at run time, so any caller other than bind must supply matching views itself.
     */
    public TopRecomEncounterDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clBg, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivCardBg, @NonNull ImageView ivCardShadowBg,
            @NonNull ImageView ivClose, @NonNull ImageView ivGender, @NonNull ImageView ivType,
            @NonNull LinearLayout llBaseInfo, @NonNull LinearLayout llTags,
            @NonNull FrameLayout rootFrame, @NonNull TextView tvAge, @NonNull TextView tvJoin,
            @NonNull TextView tvNickname, @NonNull StateTextView tvTag1, @NonNull StateTextView tvTag2,
            @NonNull StateTextView tvTag3) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.ivAvatar = ivAvatar;
        this.ivCardBg = ivCardBg;
        this.ivCardShadowBg = ivCardShadowBg;
        this.ivClose = ivClose;
        this.ivGender = ivGender;
        this.ivType = ivType;
        this.llBaseInfo = llBaseInfo;
        this.llTags = llTags;
        this.rootFrame = rootFrame;
        this.tvAge = tvAge;
        this.tvJoin = tvJoin;
        this.tvNickname = tvNickname;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.tvTag3 = tvTag3;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a FrameLayout, but the cast only runs after the first nine lookups succeed,
     * so a root that lacks one of those views fails with NullPointerException before any
     * ClassCastException.
     */
    @NonNull
    public static TopRecomEncounterDialogBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so the error path can name the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error code below; the success
        // path returns from inside it and never reaches that code.
        missingId: {
            id = R.id.cl_bg;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, which is why the root frame is taken by cast further down.
            ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
            if (clBg == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivCardBg;
            ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCardBg == null) {
                break missingId;
            }

            id = R.id.ivCardShadowBg;
            ImageView ivCardShadowBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCardShadowBg == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivGender;
            ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.ivType;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.llBaseInfo;
            LinearLayout llBaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (llBaseInfo == null) {
                break missingId;
            }

            id = R.id.llTags;
            LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
            if (llTags == null) {
                break missingId;
            }

            // No lookup, since this view is the root; a root of any other type throws
            // ClassCastException here.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.tvAge;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_join;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvTag1;
            StateTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag1 == null) {
                break missingId;
            }

            id = R.id.tvTag2;
            StateTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag2 == null) {
                break missingId;
            }

            id = R.id.tvTag3;
            StateTextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag3 == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter, so both root fields end
            // up referring to the same object.
            return new TopRecomEncounterDialogBinding((FrameLayout) rootView, clBg, ivAvatar,
                    ivCardBg, ivCardShadowBg, ivClose, ivGender, ivType, llBaseInfo, llTags,
                    rootFrame, tvAge, tvJoin, tvNickname, tvTag1, tvTag2, tvTag3);
        }
        // Turns the int id into its full resource name; for example, if tvAge is absent, id still
        // equals R.id.tvAge and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to handle a layout lacking a view must catch NullPointerException,
        // because no other exception type signals it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

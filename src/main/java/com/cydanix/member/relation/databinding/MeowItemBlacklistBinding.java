/*
 * Gives one blacklist row typed access to its avatar image and its action, nickname and online
 * texts. inflate creates a row from meow_item_blacklist and hands the new view to bind, which can
 * also bind a row view created elsewhere. bind checks the four children in a fixed order and stops
 * at the first one absent.
 */
package com.cydanix.member.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydanix.member.relation.R;


public final class MeowItemBlacklistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvOnline;

    public MeowItemBlacklistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAvatar,
            @NonNull TextView tvAction,
            @NonNull TextView tvNickname,
            @NonNull TextView tvOnline) {
        this.root = rootView;
        this.ivAvatar = ivAvatar;
        this.tvAction = tvAction;
        this.tvNickname = tvNickname;
        this.tvOnline = tvOnline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MeowItemBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; adding the row to it, when asked, happens
        // on the next step, and a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.meow_item_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeowItemBlacklistBinding bind(@NonNull View rootView) {
        int id;
        // Every step records its ID before the lookup, so on a break id names the absent view; a
        // row lacking only meow_item_tv_online passes three lookups and reports that ID.
        missingId: {
            id = R.id.meow_item_iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.meow_item_tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.meow_item_tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.meow_item_tv_online;
            TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            // rootView itself must be a ConstraintLayout; any other root type throws
            // ClassCastException here after all four children were found.
            return new MeowItemBlacklistBinding((ConstraintLayout) rootView, ivAvatar, tvAction,
                    tvNickname, tvOnline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

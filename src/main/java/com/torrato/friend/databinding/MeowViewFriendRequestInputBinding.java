/*
 * Binds six required child views, an EditText, three ImageView fields and two TextView fields,
 * from an existing view tree. No inflate method is provided, so the caller must create the views
 * and pass the root to bind. The root is kept as a plain View with no cast. bind searches for the
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.torrato.friend.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.friend.R;

public final class MeowViewFriendRequestInputBinding implements ViewBinding {
    /**
     * Typed as View, so any root type is accepted. The constructor and bind store it unchanged.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvBtnSearch;
    @NonNull
    public final TextView tvTitle;

    public MeowViewFriendRequestInputBinding(@NonNull View rootView, @NonNull EditText etInput, @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull TextView tvBtnSearch,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivDelete = ivDelete;
        this.tvBtnSearch = tvBtnSearch;
        this.tvTitle = tvTitle;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    /**
     * The only entry point. The ids must exist below rootView, or binding fails at the first
     * missing one.
     */
    @NonNull
    public static MeowViewFriendRequestInputBinding bind(@NonNull View rootView) {
        int id;
        // The label gives all six checks one failure path. id is set before each search, so it
        // names the view that was not found.
        missingId:
        {
            // Searched in this order: et_input, iv_bg, iv_close, iv_delete, tv_btn_search,
            // tv_title. Only the first absent id is reported.
            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tv_btn_search;
            TextView tvBtnSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnSearch == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. rootView is passed through without a
            // cast.
            return new MeowViewFriendRequestInputBinding(rootView, etInput, ivBg, ivClose, ivDelete, tvBtnSearch, tvTitle);
        }
        // Example: if iv_delete is missing, three checks pass, the fourth breaks, and the message
        // ends with ":id/iv_delete".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

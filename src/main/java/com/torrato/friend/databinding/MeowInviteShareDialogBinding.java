/*
 * Binds the views of the meow_invite_share_dialog layout to typed fields whose root is a
 * LinearLayout. inflate creates the layout and hands its root to bind, or a caller can bind an
 * existing tree directly. bind searches for twelve required children in a fixed order: four
 * ImageView fields, then four LinearLayout fields, then four TextView fields. The first child it
 * cannot find ends binding with a NullPointerException naming that resource id. On success, all
 * twelve views go to the constructor with the root, and the instance keeps them unchanged.
 */
package com.torrato.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.friend.R;

public final class MeowInviteShareDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of another type
     * fails with a ClassCastException after all lookups have passed.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivFacebook;
    @NonNull
    public final ImageView ivIns;

    @NonNull
    public final ImageView ivSnapchat;
    @NonNull
    public final ImageView ivWhatsapp;

    /**
     * Four LinearLayout fields, each bound from its own layout_ id. These are checked after the
     * ImageView fields.
     */
    @NonNull
    public final LinearLayout layoutFacebook;
    @NonNull
    public final LinearLayout layoutIns;
    @NonNull
    public final LinearLayout layoutSnapchat;
    @NonNull
    public final LinearLayout layoutWhatsapp;

    /**
     * The text fields use the ids tv_invite_facebook and tv_invite_ins for the first two and
     * tv_snapchat and tv_whatsapp for the last two, so renaming an id means changing the matching
     * lookup in bind.
     */
    @NonNull
    public final TextView tvInviteFacebook;
    @NonNull
    public final TextView tvInviteIns;
    @NonNull
    public final TextView tvSnapchat;
    @NonNull
    public final TextView tvWhatsapp;

    /**
     * Stores each reference as given. Only bind guarantees that none of the twelve views is null.
     */
    public MeowInviteShareDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFacebook, @NonNull ImageView ivIns, @NonNull ImageView ivSnapchat, @NonNull ImageView ivWhatsapp, @NonNull LinearLayout layoutFacebook,
            @NonNull LinearLayout layoutIns, @NonNull LinearLayout layoutSnapchat, @NonNull LinearLayout layoutWhatsapp, @NonNull TextView tvInviteFacebook, @NonNull TextView tvInviteIns, @NonNull TextView tvSnapchat,
            @NonNull TextView tvWhatsapp) {
        this.rootView = rootView;
        this.ivFacebook = ivFacebook;
        this.ivIns = ivIns;
        this.ivSnapchat = ivSnapchat;
        this.ivWhatsapp = ivWhatsapp;
        this.layoutFacebook = layoutFacebook;
        this.layoutIns = layoutIns;
        this.layoutSnapchat = layoutSnapchat;
        this.layoutWhatsapp = layoutWhatsapp;
        this.tvInviteFacebook = tvInviteFacebook;
        this.tvInviteIns = tvInviteIns;
        this.tvSnapchat = tvSnapchat;
        this.tvWhatsapp = tvWhatsapp;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing parent with attachToRoot false resolves the root's layout params for that parent
     * while still returning the layout root for bind. Attaching happens afterwards through
     * addView, so parent must not be null when attachToParent is true.
     */
    @NonNull
    public static MeowInviteShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meow_invite_share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeowInviteShareDialogBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each of the twelve checks share one failure path. Since id is set before
        // every search, it names the view that broke out.
        missingId:
        {
            // The first group of lookups covers the four ImageView fields. A missing icon is
            // reported before any missing layout or text view.
            id = R.id.iv_facebook;
            ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
            if (ivFacebook == null) {
                break missingId;
            }

            id = R.id.iv_ins;
            ImageView ivIns = ViewBindings.findChildViewById(rootView, id);
            if (ivIns == null) {
                break missingId;
            }

            id = R.id.iv_snapchat;
            ImageView ivSnapchat = ViewBindings.findChildViewById(rootView, id);
            if (ivSnapchat == null) {
                break missingId;
            }

            id = R.id.iv_whatsapp;
            ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (ivWhatsapp == null) {
                break missingId;
            }

            // The second group covers the four LinearLayout fields, in the same order used for the
            // icons.
            id = R.id.layout_facebook;
            LinearLayout layoutFacebook = ViewBindings.findChildViewById(rootView, id);
            if (layoutFacebook == null) {
                break missingId;
            }

            id = R.id.layout_ins;
            LinearLayout layoutIns = ViewBindings.findChildViewById(rootView, id);
            if (layoutIns == null) {
                break missingId;
            }

            id = R.id.layout_snapchat;
            LinearLayout layoutSnapchat = ViewBindings.findChildViewById(rootView, id);
            if (layoutSnapchat == null) {
                break missingId;
            }

            id = R.id.layout_whatsapp;
            LinearLayout layoutWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (layoutWhatsapp == null) {
                break missingId;
            }

            // The third group covers the four TextView fields. A failure here means all eight
            // earlier lookups succeeded.
            id = R.id.tv_invite_facebook;
            TextView tvInviteFacebook = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteFacebook == null) {
                break missingId;
            }

            id = R.id.tv_invite_ins;
            TextView tvInviteIns = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteIns == null) {
                break missingId;
            }

            id = R.id.tv_snapchat;
            TextView tvSnapchat = ViewBindings.findChildViewById(rootView, id);
            if (tvSnapchat == null) {
                break missingId;
            }

            id = R.id.tv_whatsapp;
            TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsapp == null) {
                break missingId;
            }

            // Reached only when every one of the twelve lookups found its view.
            return new MeowInviteShareDialogBinding((LinearLayout) rootView, ivFacebook, ivIns, ivSnapchat, ivWhatsapp, layoutFacebook, layoutIns, layoutSnapchat, layoutWhatsapp, tvInviteFacebook, tvInviteIns, tvSnapchat, tvWhatsapp);
        }
        // Example: if only layout_ins is absent, the first five checks pass, the sixth breaks, and
        // the message ends with ":id/layout_ins".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

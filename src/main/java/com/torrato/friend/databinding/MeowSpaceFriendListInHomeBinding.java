/*
 * Binds the meow_space_friend_list_in_home layout: a ConstraintLayout root with three required
 * children, an ImageView, a Space and a TextView. inflate creates the layout and passes it to
 * bind. bind searches for the children in a fixed order, throws a NullPointerException naming the
 * first id it cannot find, and otherwise builds the holder.
 */
package com.torrato.friend.databinding;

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

import com.torrato.friend.R;

public final class MeowSpaceFriendListInHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView spaceIvCatTag;

    /**
     * The field is named spaceTag, but bind fills it from the id space_sp_tag, not from an id that
     * matches the field name.
     */
    @NonNull
    public final Space spaceTag;

    @NonNull
    public final TextView spaceTvCatTag;

    public MeowSpaceFriendListInHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView spaceIvCatTag, @NonNull Space spaceTag, @NonNull TextView spaceTvCatTag) {
        this.rootView = rootView;
        this.spaceIvCatTag = spaceIvCatTag;
        this.spaceTag = spaceTag;
        this.spaceTvCatTag = spaceTvCatTag;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeowSpaceFriendListInHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but never attached by the inflater, so that the returned view is
        // the layout root. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.meow_space_friend_list_in_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeowSpaceFriendListInHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks to the throw below. id then holds the id that was missing.
        missingId:
        {
            id = R.id.space_iv_cat_tag;
            ImageView spaceIvCatTag = ViewBindings.findChildViewById(rootView, id);
            if (spaceIvCatTag == null) {
                break missingId;
            }

            // The declared type is Space, so the view under space_sp_tag must be a Space; a
            // different type fails the assignment with a ClassCastException.
            id = R.id.space_sp_tag;
            Space spaceTag = ViewBindings.findChildViewById(rootView, id);
            if (spaceTag == null) {
                break missingId;
            }

            id = R.id.space_tv_cat_tag;
            TextView spaceTvCatTag = ViewBindings.findChildViewById(rootView, id);
            if (spaceTvCatTag == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root cast fails if the top element
            // is not a ConstraintLayout.
            return new MeowSpaceFriendListInHomeBinding((ConstraintLayout) rootView, spaceIvCatTag, spaceTag, spaceTvCatTag);
        }
        // Example: if space_tv_cat_tag is missing, the first two checks pass and the message ends
        // with ":id/space_tv_cat_tag".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

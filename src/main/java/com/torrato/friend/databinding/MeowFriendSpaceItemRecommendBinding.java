/*
 * Binds the views of the meow_friend_space_item_recommend layout into a holder of typed fields.
 * inflate creates the layout and delegates to bind. bind searches for five required children in a
 * fixed order, throws a NullPointerException naming the first one it cannot find, and otherwise
 * passes all five with the ConstraintLayout root to the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.friend.R;

public final class MeowFriendSpaceItemRecommendBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's top element must be one, or binding
     * ends with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivPetAvatar;

    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvPetLevel;

    public MeowFriendSpaceItemRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivPetAvatar, @NonNull TextView tvDesc, @NonNull TextView tvNickname,
            @NonNull TextView tvPetLevel) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivPetAvatar = ivPetAvatar;
        this.tvDesc = tvDesc;
        this.tvNickname = tvNickname;
        this.tvPetLevel = tvPetLevel;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent so layout params are resolved, but keeps attachToRoot false so that
     * the returned view is the item root. attachToParent true needs a non-null parent.
     */
    @NonNull
    public static MeowFriendSpaceItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meow_friend_space_item_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeowFriendSpaceItemRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out to the throw after this block. id keeps the last id
        // searched, which is the missing one.
        missingId:
        {
            // The order of these checks decides which id is reported when more than one view is
            // absent.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_pet_avatar;
            ImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivPetAvatar == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_pet_level;
            TextView tvPetLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvPetLevel == null) {
                break missingId;
            }

            // Only reached after all five lookups succeed.
            return new MeowFriendSpaceItemRecommendBinding((ConstraintLayout) rootView, ivAvatar, ivPetAvatar, tvDesc, tvNickname, tvPetLevel);
        }
        // Example: if tv_desc is absent, iv_avatar and iv_pet_avatar pass, the third check breaks,
        // and the message names the ":id/tv_desc" resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package com.cydanix.msg.pet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.msg.pet.R;

/**
 * The root is kept as a plain View, so any root type is accepted. Only the avatar child is
 * required.
 */
public final class HomeItemAiAvatarBinding implements ViewBinding {
   @NonNull
   public final ShapeableImageView avatar;
   @NonNull
   public final View root;

   public HomeItemAiAvatarBinding(@NonNull View root, @NonNull ShapeableImageView avatar) {
      this.root = root;
      this.avatar = avatar;
   }

   @NonNull
   public static HomeItemAiAvatarBinding bind(@NonNull View rootView) {
      int id = R.id.home_iv_msg_avatar;
      ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      } else {
         return new HomeItemAiAvatarBinding(rootView, avatar);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.root;
   }
}

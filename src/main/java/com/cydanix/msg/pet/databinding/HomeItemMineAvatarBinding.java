/*
 * Binds a user avatar item, exposing its root View and an ImageView found by id. There is no
 * inflate method, so the caller must supply an already built view to bind.
 */
package com.cydanix.msg.pet.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;

public final class HomeItemMineAvatarBinding implements ViewBinding {
   @NonNull
   public final ImageView avatar;
   @NonNull
   public final View root;

   public HomeItemMineAvatarBinding(@NonNull View root, @NonNull ImageView avatar) {
      this.root = root;
      this.avatar = avatar;
   }

   @NonNull
   public static HomeItemMineAvatarBinding bind(@NonNull View rootView) {
      int id = R.id.home_iv_msg_avatar;
      // Cast to ImageView, so a ShapeableImageView under this id also fits, because it is an
      // ImageView subclass; any other type throws ClassCastException.
      ImageView avatar = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      } else {
         return new HomeItemMineAvatarBinding(rootView, avatar);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.root;
   }
}

/*
 * Binds an AI text item, exposing just its ConstraintLayout root and one TextView. inflate builds
 * the layout and calls bind, which resolves the single child or throws a NullPointerException
 * naming its id.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;


public final class HomeItemAiTextBinding implements ViewBinding {
   @NonNull
   public final TextView contentText;
   @NonNull
   public final ConstraintLayout root;

   public HomeItemAiTextBinding(@NonNull ConstraintLayout root, @NonNull TextView contentText) {
      this.root = root;
      this.contentText = contentText;
   }

   @NonNull
   public static HomeItemAiTextBinding bind(@NonNull View rootView) {
      // The TextView is found under home_ai_msg_content, which other bindings cast to layout
      // types, not under home_tv_msg_content. This layout must therefore put a TextView under that
      // id.
      int id = R.id.home_ai_msg_content;
      TextView contentText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      } else {
         return new HomeItemAiTextBinding((ConstraintLayout)rootView, contentText);
      }
   }

   @NonNull
   public static HomeItemAiTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent is passed only so it can supply layout params; it must be non-null when
      // attachToParent is true.
      View view = inflater.inflate(R.layout.home_item_ai_text, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}

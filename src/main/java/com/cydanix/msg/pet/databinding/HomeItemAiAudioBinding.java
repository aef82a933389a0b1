/*
 * Wraps one inflated AI audio chat item and gives typed access to its ConstraintLayout root,
 * content LinearLayout, audio ImageView and content TextView. inflate builds the layout and then
 * calls bind; bind can also take an already built view. bind resolves each child in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so a constructed binding
 * has every field non-null.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;


public final class HomeItemAiAudioBinding implements ViewBinding {
   @NonNull
   public final ImageView audioIcon;
   @NonNull
   public final LinearLayout homeAiMsgContent;
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final TextView contentText;

   public HomeItemAiAudioBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout homeAiMsgContent, @NonNull ImageView audioIcon, @NonNull TextView contentText) {
      this.root = root;
      this.homeAiMsgContent = homeAiMsgContent;
      this.audioIcon = audioIcon;
      this.contentText = contentText;
   }

   @NonNull
   public static HomeItemAiAudioBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so on failure it still holds the id that came back
      // null. For example, if the icon is absent, the chain stops at home_iv_msg_audio and that
      // name is reported.
      int id = R.id.home_ai_msg_content;
      LinearLayout homeAiMsgContent = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (homeAiMsgContent != null) {
         id = R.id.home_iv_msg_audio;
         ImageView audioIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (audioIcon != null) {
            id = R.id.home_tv_msg_content;
            TextView contentText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (contentText != null) {
               // The root cast throws ClassCastException if the layout's top view is not a
               // ConstraintLayout.
               return new HomeItemAiAudioBinding((ConstraintLayout)rootView, homeAiMsgContent, audioIcon, contentText);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static HomeItemAiAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false still lets the parent supply layout params.
      // Attachment happens separately through addView, so parent must be non-null whenever
      // attachToParent is true.
      View view = inflater.inflate(R.layout.home_item_ai_audio, parent, false);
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

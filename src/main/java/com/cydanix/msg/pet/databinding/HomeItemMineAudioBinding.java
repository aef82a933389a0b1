/*
 * Binds a user audio item: a LinearLayout root with an audio ImageView, a content LinearLayout and
 * a duration TextView. bind checks the icon, content and duration in that order, and any missing
 * one aborts with a NullPointerException carrying that id's resource name. inflate builds the
 * layout and then calls bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;


public final class HomeItemMineAudioBinding implements ViewBinding {
   @NonNull
   public final ImageView audioIcon;
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final TextView durationText;
   @NonNull
   public final LinearLayout root;

   public HomeItemMineAudioBinding(@NonNull LinearLayout root, @NonNull ImageView audioIcon, @NonNull LinearLayout contentLayout, @NonNull TextView durationText) {
      this.root = root;
      this.audioIcon = audioIcon;
      this.contentLayout = contentLayout;
      this.durationText = durationText;
   }

   @NonNull
   public static HomeItemMineAudioBinding bind(@NonNull View rootView) {
      // Unlike the AI audio binding, the lookup starts with the icon and uses
      // home_mine_msg_content for the content. A missing icon is therefore reported before any
      // problem with the content.
      int id = R.id.home_iv_msg_audio;
      ImageView audioIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (audioIcon != null) {
         id = R.id.home_mine_msg_content;
         LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
         if (contentLayout != null) {
            id = R.id.home_tv_msg_duration;
            TextView durationText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (durationText != null) {
               // The root cast requires the layout's top-level view to be a LinearLayout.
               return new HomeItemMineAudioBinding((LinearLayout)rootView, audioIcon, contentLayout, durationText);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static HomeItemMineAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent is passed only so it can supply layout params; attachToParent true needs a non-null
      // parent for addView.
      View view = inflater.inflate(R.layout.home_item_mine_audio, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.root;
   }
}

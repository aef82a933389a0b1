/*
 * Gives typed access to the views of an AI feed chat item: a content ConstraintLayout, three
 * images, a Space, five feed TextViews, a message TextView and a plain View. inflate builds the
 * layout and hands it to bind. bind walks twelve ids in a fixed order and constructs the binding
 * only when all of them are found; otherwise it throws a NullPointerException naming the first
 * missing id. The root is cast to LinearLayout, so the layout must keep that top-level type.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;


public final class HomeItemAiFeedBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final TextView contentText;
   @NonNull
   public final TextView descText;
   @NonNull
   public final ImageView effectIcon;
   @NonNull
   public final TextView effectText;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final View messageView;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final ImageView quality;
   @NonNull
   public final LinearLayout root;
   @NonNull
   public final Space space;
   @NonNull
   public final TextView useText;
   @NonNull
   public final TextView buyText;

   /**
    * Parameters arrive in lookup order (layout, images, Space, TextViews, then the plain View),
    * which differs from the field declaration order. Swapping two same-typed arguments, such as
    * nameText and useText, would still compile but would bind the wrong views.
    */
   public HomeItemAiFeedBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout contentLayout, @NonNull ImageView effectIcon, @NonNull ImageView icon, @NonNull ImageView quality, @NonNull Space space, @NonNull TextView buyText, @NonNull TextView descText, @NonNull TextView effectText, @NonNull TextView nameText, @NonNull TextView useText, @NonNull TextView contentText, @NonNull View messageView) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.effectIcon = effectIcon;
      this.icon = icon;
      this.quality = quality;
      this.space = space;
      this.buyText = buyText;
      this.descText = descText;
      this.effectText = effectText;
      this.nameText = nameText;
      this.useText = useText;
      this.contentText = contentText;
      this.messageView = messageView;
   }

   @NonNull
   public static HomeItemAiFeedBinding bind(@NonNull View rootView) {
      // Each nested check both guards the next lookup and leaves id set to the view last tried,
      // and that id is what the final error reports.
      int id = R.id.home_ai_msg_content;
      ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (contentLayout != null) {
         id = R.id.home_iv_feed_effect;
         ImageView effectIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (effectIcon != null) {
            id = R.id.home_iv_feed_icon;
            ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
               id = R.id.home_iv_feed_quality;
               ImageView quality = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (quality != null) {
                  id = R.id.home_iv_feed_space;
                  // Cast to Space, so the view under this id must be a Space, or a
                  // ClassCastException is thrown instead of the missing-view error.
                  Space space = (Space)ViewBindings.findChildViewById(rootView, id);
                  if (space != null) {
                     id = R.id.home_tv_feed_buy;
                     TextView buyText = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (buyText != null) {
                        id = R.id.home_tv_feed_desc;
                        TextView descText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (descText != null) {
                           id = R.id.home_tv_feed_effect;
                           TextView effectText = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (effectText != null) {
                              id = R.id.home_tv_feed_name;
                              TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (nameText != null) {
                                 id = R.id.home_tv_feed_use;
                                 TextView useText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (useText != null) {
                                    id = R.id.home_tv_msg_content;
                                    TextView contentText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (contentText != null) {
                                       id = R.id.home_view_msg_content;
                                       // No cast is applied here, because the field is a plain
                                       // View, so any view type under this id is accepted.
                                       View messageView = ViewBindings.findChildViewById(rootView, id);
                                       if (messageView != null) {
                                          return new HomeItemAiFeedBinding((LinearLayout)rootView, contentLayout, effectIcon, icon, quality, space, buyText, descText, effectText, nameText, useText, contentText, messageView);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. For example, if every view is present except the
      // use TextView, id holds home_tv_feed_use and the message ends with its full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static HomeItemAiFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent is passed only so it can supply layout params; attachment happens later through
      // addView, so parent must be non-null when attachToParent is true.
      View view = inflater.inflate(R.layout.home_item_ai_feed, parent, false);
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

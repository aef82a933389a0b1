/*
 * Holds the views of an AI mood-list item: a ConstraintLayout root, a content LinearLayout, a
 * RecyclerView for the mood calendar and a content TextView. bind looks up the children in that
 * order and throws a NullPointerException naming the first missing id. inflate builds the layout
 * and then calls bind. This class sets no adapter or layout manager on the RecyclerView.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;


public final class HomeItemAiMoodListBinding implements ViewBinding {
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final RecyclerView moodCalendar;
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final TextView contentText;

   public HomeItemAiMoodListBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout contentLayout, @NonNull RecyclerView moodCalendar, @NonNull TextView contentText) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.moodCalendar = moodCalendar;
      this.contentText = contentText;
   }

   @NonNull
   public static HomeItemAiMoodListBinding bind(@NonNull View rootView) {
      int id = R.id.home_ai_msg_content;
      LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (contentLayout != null) {
         id = R.id.home_rv_mood_calendar;
         // Cast to RecyclerView. A different view type under this id throws ClassCastException
         // rather than the missing-view error.
         RecyclerView moodCalendar = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
         if (moodCalendar != null) {
            id = R.id.home_tv_msg_content;
            TextView contentText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (contentText != null) {
               return new HomeItemAiMoodListBinding((ConstraintLayout)rootView, contentLayout, moodCalendar, contentText);
            }
         }
      }

      // id still holds the last id tried; for example, if the calendar is missing, the message
      // names home_rv_mood_calendar and never reaches the text lookup.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static HomeItemAiMoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent is passed only so it can supply layout params; attachToParent true requires a
      // non-null parent for addView.
      View view = inflater.inflate(R.layout.home_item_ai_mood_list, parent, false);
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

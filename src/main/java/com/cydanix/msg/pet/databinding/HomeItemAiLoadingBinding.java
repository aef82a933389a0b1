/*
 * Wraps an AI loading item that has no child views to resolve. Binding therefore only checks the
 * root for null and casts it to LinearLayout, and inflate builds the layout and delegates to bind.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.cydanix.msg.pet.R;



public final class HomeItemAiLoadingBinding implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   public HomeItemAiLoadingBinding(@NonNull LinearLayout root) {
      this.root = root;
   }

   @NonNull
   public static HomeItemAiLoadingBinding bind(@NonNull View rootView) {
      // With no ids to look up, the only failure path is a null root. It is reported as a
      // NullPointerException with the message rootView rather than a resource name.
      if (rootView != null) {
         return new HomeItemAiLoadingBinding((LinearLayout)rootView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static HomeItemAiLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.home_item_ai_loading, parent, false);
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

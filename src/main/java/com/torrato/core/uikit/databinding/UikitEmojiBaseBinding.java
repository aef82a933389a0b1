/*
 * Holds the views of the uikit_emoji_base layout: a RelativeLayout root, a ConstraintLayout found
 * by the layout_tab id, and a ViewPager. inflate builds the tree and hands it to bind. bind looks
 * up both children by id in order and throws a NullPointerException naming the first one missing,
 * so the fields are never null once the binding is constructed.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torrato.core.uikit.R;

public final class UikitEmojiBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public UikitEmojiBaseBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UikitEmojiBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the attaching is done
    // below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.uikit_emoji_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitEmojiBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_tab;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new UikitEmojiBaseBinding((RelativeLayout) rootView, tabLayout, viewPager);
    }
    // Reached only through break, with id still set to the lookup that returned null, for example
    // viewPager when layout_tab was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

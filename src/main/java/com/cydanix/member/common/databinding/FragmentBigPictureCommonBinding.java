/*
 * Holds typed references to the views of the fragment_big_picture_common layout: back and delete
 * icons, a loading view, a title bar with middle text, and a ViewPager. inflate builds the layout
 * and passes its root to bind. bind looks up each child by id in a fixed order and either returns
 * a filled binding or throws, naming the first id it could not find.
 */
package com.cydanix.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.cydanix.member.common.R;

public final class FragmentBigPictureCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind takes both from the root view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvMiddleText;

  @NonNull
  public final ViewPager viewPager;

  public FragmentBigPictureCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull UiKitLoadingView loadingView, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvMiddleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
    this.tvMiddleText = tvMiddleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBigPictureCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout root is returned, not the parent; the
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_big_picture_common, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so passing null with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBigPictureCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that was not found.
    missingId: {
      // The root is cast first, so a root that is not a RelativeLayout fails with
      // ClassCastException before any child check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.loading;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_middle_text;
      TextView tvMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentBigPictureCommonBinding((RelativeLayout) rootView, container, ivBack,
          ivDelete, loadingView, titleBar, tvMiddleText, viewPager);
    }
    // getResourceName turns the int id into its full resource name for the message, in the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

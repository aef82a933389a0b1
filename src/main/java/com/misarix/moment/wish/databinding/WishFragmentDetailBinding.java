/*
 * Binds the wish_fragment_detail layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds five required children by ID and stores them, along with the root,
 * in an object whose fields are all final. Callers reach the root through getRoot and the children
 * through the public fields. If any child is missing, binding stops with a NullPointerException
 * that names that child's resource.
 */
package com.misarix.moment.wish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.moment.wish.R;
import com.torrato.core.uikit.view.UiKitRefreshLayout;

public final class WishFragmentDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshView;

  @NonNull
  public final TextView tvContent;

  /**
   * This is the same object as rootView, cast again in bind. Both fields refer to the layout's
   * root ConstraintLayout, so either can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  public WishFragmentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivMore,
      @NonNull RecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshView,
      @NonNull TextView tvContent, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivMore = ivMore;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.tvContent = tvContent;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params for the root.
    // Attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true, or addView fails on null.
    View root = inflater.inflate(R.layout.wish_fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishFragmentDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the ID whose
    // lookup failed. For example, if view_iv_more is absent, the break leaves id at
    // R.id.view_iv_more, and the message ends in that resource's name.
    missingId: {
      id = R.id.view_fl_content;
      // findChildViewById searches the root's descendants, not the root itself. A null result,
      // whether the view is absent or the root has no children, goes to the error path.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.view_iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.view_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_refresh_view;
      UiKitRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.view_tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout. It runs
      // only after all five children have been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new WishFragmentDetailBinding((ConstraintLayout) rootView, flContent, ivMore,
          recyclerView, refreshView, tvContent, rootContainer);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // "package:id/name" form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

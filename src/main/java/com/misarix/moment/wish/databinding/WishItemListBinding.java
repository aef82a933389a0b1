/*
 * Holds direct references to the nine child views of the wish_item_list layout and to its
 * ConstraintLayout root, so callers can fill a row without repeated lookups. inflate builds the
 * view tree from R.layout.wish_item_list without attaching it. It adds the tree to the parent only
 * when asked, then hands the root to bind. bind looks up each required child by id in a fixed
 * order. It returns a fully populated binding, or throws at the first id it cannot find. All
 * fields are final and set once in the constructor.
 */
package com.misarix.moment.wish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.misarix.moment.wish.R;


public final class WishItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNewLike;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  public WishItemListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLike,
      @NonNull ImageView ivMore, @NonNull ImageView ivPreview, @NonNull ImageView ivStatus,
      @NonNull TextView tvContent, @NonNull TextView tvLike, @NonNull TextView tvNewLike,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPreview = ivPreview;
    this.ivStatus = ivStatus;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvNewLike = tvNewLike;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params for root but leaves attaching to the addView
    // below, so bind receives the inflated layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.wish_item_list, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a call with attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishItemListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just tried, so when a lookup fails and control leaves
    // the labelled block, the message below names exactly the view that was missing.
    int id;
    // The labelled block is a shared failure exit: any break skips the return and falls through to
    // the throw. Because lookups run in declaration order, only the first absent view is reported.
    // For example, if both wish_tv_like and wish_tv_time are missing, the message names
    // wish_tv_like.
    missingId: {
      id = R.id.wish_iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.wish_iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.wish_iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.wish_iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.wish_tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.wish_tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.wish_tv_new_like;
      TextView tvNewLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLike == null) {
        break missingId;
      }

      id = R.id.wish_tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.wish_tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException after all lookups have succeeded.
      return new WishItemListBinding((ConstraintLayout) rootView, ivLike, ivMore, ivPreview,
          ivStatus, tvContent, tvLike, tvNewLike, tvStatus, tvTime);
    }
    // getResourceName turns the int id back into its package-qualified resource name, so the error
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the msg_child_item_feed_other layout, giving typed access to its root ConstraintLayout,
 * two ImageViews and one TextView. inflate creates the view tree and hands it to bind. bind finds
 * the three children by id and either builds the binding or throws, naming the first id it could
 * not find.
 */
package com.cydanix.msg.msg_api.databinding;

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

import com.cydanix.msg.msg_api.R;

public final class MsgChildItemFeedOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView msgIvFeedIcon;

  @NonNull
  public final ImageView msgIvFeedQuality;

  @NonNull
  public final TextView msgTvFeedCount;

  public MsgChildItemFeedOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView msgIvFeedIcon, @NonNull ImageView msgIvFeedQuality,
      @NonNull TextView msgTvFeedCount) {
    this.rootView = rootView;
    this.msgIvFeedIcon = msgIvFeedIcon;
    this.msgIvFeedQuality = msgIvFeedQuality;
    this.msgTvFeedCount = msgTvFeedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChildItemFeedOtherBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out of this block keeps the id of the view
    // that was not found; the lookups run icon, quality, count, and stop at the first gap.
    missingId: {
      id = R.id.msg_iv_feed_icon;
      ImageView msgIvFeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIvFeedIcon == null) {
        break missingId;
      }

      id = R.id.msg_iv_feed_quality;
      ImageView msgIvFeedQuality = ViewBindings.findChildViewById(rootView, id);
      if (msgIvFeedQuality == null) {
        break missingId;
      }

      id = R.id.msg_tv_feed_count;
      TextView msgTvFeedCount = ViewBindings.findChildViewById(rootView, id);
      if (msgTvFeedCount == null) {
        break missingId;
      }

      return new MsgChildItemFeedOtherBinding((ConstraintLayout) rootView, msgIvFeedIcon,
          msgIvFeedQuality, msgTvFeedCount);
    }
    // getResourceName expands the saved integer into its package, type and entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MsgChildItemFeedOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding to it happens below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.msg_child_item_feed_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

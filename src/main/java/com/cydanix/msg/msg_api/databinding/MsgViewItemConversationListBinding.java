/*
 * Gives typed access to the avatar, name, content, time and unread views of one conversation row.
 * inflate builds the row from its layout, attaches it only when asked, and passes the root to
 * bind. bind finds each required view in order and fails on the first one missing, so a binding
 * never holds a null view. bind also casts the root, so the row's root must be a ConstraintLayout.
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

/**
 * Holds the views of msg_view_item_conversation_list, one row of the conversation list (written
 * from ConversationListViewHolder and ConversationListAdapter, which bind these views).
 */
public final class MsgViewItemConversationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unreadText;

  private MsgViewItemConversationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull TextView contentText,
      @NonNull TextView timeText, @NonNull TextView unreadText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.unreadText = unreadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgViewItemConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent only supplies layout params; joining the
    // parent is left to the attachToParent step.
    View root = inflater.inflate(R.layout.msg_view_item_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view returned from inflate is checked the same way as one passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static MsgViewItemConversationListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the failure message names whichever view was missing.
    int id;
    missingId: {
      id = R.id.msg_iv_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.msg_tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.msg_tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.msg_tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.msg_tv_unread;
      TextView unreadText = ViewBindings.findChildViewById(rootView, id);
      if (unreadText == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws if the row's root is not a
      // ConstraintLayout.
      return new MsgViewItemConversationListBinding((ConstraintLayout) rootView, avatarImage,
          nameText, contentText, timeText, unreadText);
    }
    // Only the first missing view is reported: a row without msg_tv_time fails with that ID's name
    // even if msg_tv_unread is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

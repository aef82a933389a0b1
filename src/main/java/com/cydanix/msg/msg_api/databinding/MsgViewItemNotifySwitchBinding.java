/*
 * Wraps the notification prompt row: its LinearLayout root, the text that turns notifications on
 * and the image that closes the row. inflate builds the row and passes it to bind. bind looks up
 * both views in order and throws, naming the first missing ID, so a returned binding always holds
 * both.
 */
package com.cydanix.msg.msg_api.databinding;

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

import com.cydanix.msg.msg_api.R;

/**
 * Holds the views of msg_view_item_notify_switch, the "turn on notifications" row above the
 * conversation list (written from NotifyViewHolder and ConversationListAdapter).
 */
public final class MsgViewItemNotifySwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openText;

  @NonNull
  public final ImageView closeImage;

  private MsgViewItemNotifySwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView openText,
      @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.openText = openText;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgViewItemNotifySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the optional addView below performs the attach when
    // it is asked for.
    View root = inflater.inflate(R.layout.msg_view_item_notify_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgViewItemNotifySwitchBinding bind(@NonNull View rootView) {
    int id;
    // This block is left only through a break, and id then names the view that could not be found.
    missingId: {
      id = R.id.msg_tv_notify_open;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.msg_iv_notify_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout, since this cast does not check.
      return new MsgViewItemNotifySwitchBinding((LinearLayout) rootView, openText, closeImage);
    }
    // If both views are missing, only msg_tv_notify_open is named, because the lookup stops at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

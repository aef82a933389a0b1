/*
 * Binds the member item layout: a FrameLayout root with an avatar image and a mic image. inflate()
 * builds the tree from R.layout.live_item_member and hands the root to bind(). bind() casts the
 * root, looks up the two children in order and constructs the binding. If a child is missing,
 * bind() throws a NullPointerException naming that child's resource, so it never returns a binding
 * with a null field.
 */
package com.misarix.live.magnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.live.magnet.R;

public final class LiveItemMemberBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, taken from the cast root rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView micIcon;

  public LiveItemMemberBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull ImageView avatar,
      @NonNull ImageView micIcon) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.avatar = avatar;
    this.micIcon = micIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_item_member, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.live_iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.live_iv_mic;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      return new LiveItemMemberBinding((FrameLayout) rootView, containerLayout, avatar, micIcon);
    }
    // Runs only after a break. If live_iv_avatar is present but live_iv_mic is not, id holds
    // live_iv_mic here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

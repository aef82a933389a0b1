/*
 * Binds the uikit_emoji_item_emoji layout: a RelativeLayout root, a delete ImageView and a
 * UiKitEmojiconTextView for the content. inflate builds the tree and hands it to bind, which looks
 * up image_delete and then text_content, throwing a NullPointerException that names the first id
 * it cannot find. The root doubles as containerLayout, so rootLayout and containerLayout point to
 * the same view.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.emoji.view.UiKitEmojiconTextView;

public final class UikitEmojiItemEmojiBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final UiKitEmojiconTextView contentText;

  public UikitEmojiItemEmojiBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView deleteImage, @NonNull RelativeLayout containerLayout,
      @NonNull UiKitEmojiconTextView contentText) {
    this.rootLayout = rootLayout;
    this.deleteImage = deleteImage;
    this.containerLayout = containerLayout;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UikitEmojiItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. The addView below attaches the view when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.uikit_emoji_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitEmojiItemEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it is the same object later stored in
      // rootLayout.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.text_content;
      UiKitEmojiconTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new UikitEmojiItemEmojiBinding((RelativeLayout) rootView, deleteImage, containerLayout,
          contentText);
    }
    // Reached only through break, with id left at the failed lookup, for example R.id.text_content
    // when image_delete was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

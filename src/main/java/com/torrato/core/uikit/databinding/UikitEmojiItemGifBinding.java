/*
 * Binds the uikit_emoji_item_gif layout, a RelativeLayout root holding an ImageView found by
 * image_gif and a TextView found by image_name. inflate creates the tree and passes it to bind.
 * bind checks both ids in that order and throws a NullPointerException naming the first one
 * missing, so a built binding holds no null view.
 */
package com.torrato.core.uikit.databinding;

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

import com.torrato.core.uikit.R;

public final class UikitEmojiItemGifBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final TextView nameText;

  public UikitEmojiItemGifBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView gifImage,
      @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.gifImage = gifImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UikitEmojiItemGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached, using parent only for layout params. An attachToParent of true then adds
    // the view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.uikit_emoji_item_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitEmojiItemGifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_gif;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.image_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new UikitEmojiItemGifBinding((RelativeLayout) rootView, gifImage, nameText);
    }
    // id still holds the failed lookup. For example, with image_gif missing, the message names
    // image_gif even if image_name is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the uikit_emoji_custom_tablayout layout, a RelativeLayout root holding an image and a text
 * view. inflate creates the tree and passes it to bind, which finds image and then text by id and
 * throws a NullPointerException naming the first missing id. containerLayout and rootLayout end up
 * as the same RelativeLayout, because bind uses the root for both.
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

public final class UikitEmojiCustomTablayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView textView;

  public UikitEmojiCustomTablayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView image, @NonNull RelativeLayout containerLayout,
      @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.containerLayout = containerLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UikitEmojiCustomTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, so parent only provides layout params. The addView below attaches
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.uikit_emoji_custom_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitEmojiCustomTablayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as the container, and a root of any other
      // type fails with ClassCastException.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new UikitEmojiCustomTablayoutBinding((RelativeLayout) rootView, image, containerLayout,
          textView);
    }
    // id still names the failed lookup, for example R.id.text when image was present, and
    // getResourceName turns it into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

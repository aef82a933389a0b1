/*
 * Binds the uikit_emoji_list layout, a RelativeLayout root with a TextView found by emoji_title
 * and a RecyclerView. inflate builds the tree and passes it to bind. bind finds both children in
 * order and throws a NullPointerException naming the first missing id, so no field is null after
 * construction.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class UikitEmojiListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  public UikitEmojiListBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UikitEmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent gives layout params only. The view is attached below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.uikit_emoji_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitEmojiListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emoji_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new UikitEmojiListBinding((RelativeLayout) rootView, titleText, recyclerView);
    }
    // id holds the lookup that failed, for example R.id.recyclerView when emoji_title was found,
    // and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the uikit_emoji_popup_preview layout: a LinearLayout root with four views found by id,
 * namely an inner LinearLayout, a UiKitTriangleView, an ImageView and a TextView. inflate builds
 * the tree and passes it to bind, which looks them up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The binding is constructed only after
 * all four are found, so none of its fields is null.
 */
package com.torrato.core.uikit.databinding;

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

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.UiKitTriangleView;

public final class UikitEmojiPopupPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout popupLayout;

  @NonNull
  public final UiKitTriangleView arrowView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView previewText;

  public UikitEmojiPopupPreviewBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout popupLayout, @NonNull UiKitTriangleView arrowView,
      @NonNull ImageView previewImage, @NonNull TextView previewText) {
    this.rootLayout = rootLayout;
    this.popupLayout = popupLayout;
    this.arrowView = arrowView;
    this.previewImage = previewImage;
    this.previewText = previewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UikitEmojiPopupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation. The addView below attaches the view
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.uikit_emoji_popup_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitEmojiPopupPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order layout_popup, pre_arrow, pre_image, pre_text. Each sets id first,
    // so breaking out leaves id naming the missing view, for example pre_image if the first two
    // were found.
    missingId: {
      id = R.id.layout_popup;
      LinearLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.pre_arrow;
      UiKitTriangleView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.pre_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.pre_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root has another type.
      return new UikitEmojiPopupPreviewBinding((LinearLayout) rootView, popupLayout, arrowView,
          previewImage, previewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

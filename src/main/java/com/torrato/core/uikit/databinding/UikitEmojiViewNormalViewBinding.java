/*
 * Connects the emoji view layout to typed fields for its container and its empty-state text.
 * inflate builds the layout tree, optionally adds it to the parent, and hands the root to bind.
 * bind finds each required child by ID and returns the filled binding, or throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class UikitEmojiViewNormalViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final TextView textNoData;

  public UikitEmojiViewNormalViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout flContainer, @NonNull TextView textNoData) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.textNoData = textNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitEmojiViewNormalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params. Attaching happens below only when asked, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.uikit_emoji_view_normal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitEmojiViewNormalViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fl_container;
      LinearLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.text_nodata;
      TextView textNodata = ViewBindings.findChildViewById(rootView, id);
      if (textNodata == null) {
        break missingId;
      }

      return new UikitEmojiViewNormalViewBinding((RelativeLayout) rootView, flContainer,
          textNodata);
    }
    // id still holds the ID of the failed lookup, since each step sets it before searching.
    // getResourceName turns that ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

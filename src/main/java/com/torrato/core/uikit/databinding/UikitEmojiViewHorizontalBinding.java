/*
 * Binds the uikit_emoji_view_horizontal layout: a RelativeLayout root with a LinearLayout found by
 * layout_mark, a TextView found by text_nodata and a ViewPager found by viewpager. inflate builds
 * the tree and passes it to bind. bind looks up the three views in that order and throws a
 * NullPointerException naming the first missing id, so the binding is built only when all are
 * present.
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
import androidx.viewpager.widget.ViewPager;

import com.torrato.core.uikit.R;

public final class UikitEmojiViewHorizontalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout markLayout;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ViewPager viewPager;

  public UikitEmojiViewHorizontalBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout markLayout, @NonNull TextView noDataText,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.markLayout = markLayout;
    this.noDataText = noDataText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UikitEmojiViewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent giving layout params. A true attachToParent adds the view
    // below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.uikit_emoji_view_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitEmojiViewHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_mark;
      LinearLayout markLayout = ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.text_nodata;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // This id is the lower-case viewpager, a different field from the R.id.viewPager used by the
      // other bindings, so the layout must use this exact name.
      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new UikitEmojiViewHorizontalBinding((RelativeLayout) rootView, markLayout, noDataText,
          viewPager);
    }
    // id names the failed lookup, for example R.id.text_nodata when layout_mark was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

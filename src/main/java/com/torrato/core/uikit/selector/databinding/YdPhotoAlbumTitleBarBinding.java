/*
 * Holds references to the views of the album title bar, so callers need not look them up again.
 * bind is the only factory here: it finds five child views by ID under the given root, casts the
 * root to FrameLayout and passes everything to the constructor. Any missing child ends in a
 * NullPointerException that names that child's resource, so a binding is returned only when all
 * five were found.
 */
package com.torrato.core.uikit.selector.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.selector.R;

public final class YdPhotoAlbumTitleBarBinding implements ViewBinding {
  /**
   * Root of the title bar; it is a FrameLayout because bind casts the view it is given to that
   * type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSelectorFolder;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  public YdPhotoAlbumTitleBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBack, @NonNull LinearLayout llSelectorFolder,
      @NonNull TextView tvComplete, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.llSelectorFolder = llSelectorFolder;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdPhotoAlbumTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id on the view that was not
    // found; for example, a missing tv_complete leaves id at R.id.tv_complete.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_selector_folder;
      LinearLayout llSelectorFolder = rootView.findViewById(id);
      if (llSelectorFolder == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes, so a root that is not a FrameLayout fails
      // here with ClassCastException rather than earlier.
      return new YdPhotoAlbumTitleBarBinding((FrameLayout) rootView, ivArrow, ivBack, llSelectorFolder,
          tvComplete, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

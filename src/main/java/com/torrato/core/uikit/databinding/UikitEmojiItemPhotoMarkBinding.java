/*
 * Exposes the LinearLayout held in its public, non-final rootLayout field as the root view the
 * ViewBinding interface requires.
 */
package com.torrato.core.uikit.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitEmojiItemPhotoMarkBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}

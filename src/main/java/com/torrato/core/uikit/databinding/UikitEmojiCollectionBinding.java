/*
 * Exposes the RelativeLayout held in its public, non-final rootLayout field as the root view the
 * ViewBinding interface requires.
 */
package com.torrato.core.uikit.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitEmojiCollectionBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}

/*
 * Presents a RelativeLayout as a ViewBinding root, and getRoot returns whatever the public,
 * non-final rootView field holds at the time.
 */
package com.cydanix.feature.member.delete.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCheckResultBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

/*
 * Presents a LinearLayout as a ViewBinding root, and getRoot returns whatever is stored in the
 * public, non-final rootView field.
 */
package com.cydanix.feature.member.tags.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRegisterGuideMsgBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Wraps a RelativeLayout as a ViewBinding, and getRoot returns whatever is currently stored in the
 * public, non-final rootView field.
 */
package com.cydanix.feature.member.delete.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAuditStatusBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds a TextView as the whole view-binding root. getRoot returns the public rootView field as
 * assigned.
 */
package com.cydanix.widget.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewItemPopMenuBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

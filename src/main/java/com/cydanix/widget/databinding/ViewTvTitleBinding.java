/*
 * Holds a TextView as its view-binding root. getRoot returns whatever the public rootView field
 * currently holds.
 */
package com.cydanix.widget.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewTvTitleBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

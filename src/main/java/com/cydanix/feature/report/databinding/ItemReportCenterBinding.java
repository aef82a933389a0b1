/*
 * Holds a publicly assignable RelativeLayout and returns it as the ViewBinding root.
 */
package com.cydanix.feature.report.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemReportCenterBinding implements ViewBinding {
  @NonNull
  public RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}

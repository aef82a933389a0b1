/*
 * Wraps a LinearLayout root as a ViewBinding. The field is public and not final, so callers set
 * it, and getRoot returns it unchanged.
 */
package com.torrato.core.notification.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogOpenNotificationBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

/*
 * Exposes a FrameLayout as the root for ViewBinding; getRoot returns the public rootView field
 * as-is, so it must be assigned first.
 */
package com.torrato.core.uikit.selector.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPicturePlayAudioBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}

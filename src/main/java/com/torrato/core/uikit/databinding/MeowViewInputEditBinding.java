/*
 * Exposes a UiKitEmojiconGifEditText root as a ViewBinding. rootView is public and not final, and
 * getRoot returns whatever it currently holds.
 */
package com.torrato.core.uikit.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.emoji.view.UiKitEmojiconGifEditText;

public final class MeowViewInputEditBinding implements ViewBinding {
  @NonNull
  public UiKitEmojiconGifEditText rootView;

  @Override
  @NonNull
  public UiKitEmojiconGifEditText getRoot() {
    return rootView;
  }

}

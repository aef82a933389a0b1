/*
 * Minimal binding whose only view, a CardView, sits in a mutable public field that getRoot returns
 * as assigned; nothing here fills it.
 */
package com.torrato.profile.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class MeowItemProfileInfosBinding implements ViewBinding {
  @NonNull
  public CardView rootCard;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }
}

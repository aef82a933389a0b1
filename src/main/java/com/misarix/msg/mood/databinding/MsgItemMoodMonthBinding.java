/*
 * Exposes a RecyclerView as the root of the mood month item; with no constructor, inflate or bind
 * here, rootView stays null until something assigns it.
 */
package com.misarix.msg.mood.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MsgItemMoodMonthBinding implements ViewBinding {
  @NonNull public RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;

  }

}

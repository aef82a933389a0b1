/*
 * Keeps final references to a ConstraintLayout root and three child views found by resource id.
 * bind resolves them in a fixed order and builds the binding only when all are present. Otherwise
 * a NullPointerException names the first missing id. Only platform widget types are looked up
 * here, not the UI kit views used by the other bindings.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class MsgItemHolderHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView msgItemHint;

  @NonNull
  public final LinearLayout msgItemHintArea;

  @NonNull
  public final TextView msgItemTime;

  public MsgItemHolderHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView msgItemHint, @NonNull LinearLayout msgItemHintArea,
      @NonNull TextView msgItemTime) {
    this.rootView = rootView;
    this.msgItemHint = msgItemHint;
    this.msgItemHintArea = msgItemHintArea;
    this.msgItemTime = msgItemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With msg_item_hint present but msg_item_hint_area absent, the search stops at the second
   * lookup and the message carries msg_item_hint_area's resource name. msg_item_time is then never
   * tried.
   */
  @NonNull
  public static MsgItemHolderHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.msg_item_hint;
      TextView msgItemHint = ViewBindings.findChildViewById(rootView, id);
      if (msgItemHint == null) {
        break missingId;
      }

      id = R.id.msg_item_hint_area;
      LinearLayout msgItemHintArea = ViewBindings.findChildViewById(rootView, id);
      if (msgItemHintArea == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
      if (msgItemTime == null) {
        break missingId;
      }

      return new MsgItemHolderHintBinding((ConstraintLayout) rootView, msgItemHint, msgItemHintArea,
          msgItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

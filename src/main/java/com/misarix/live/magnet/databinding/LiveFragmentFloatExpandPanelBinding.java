/*
 * Binds the expand panel layout's views to typed final fields so callers skip repeated id lookups.
 * inflate() builds the tree from R.layout.live_fragment_float_expand_panel and hands its root to
 * bind(). bind() casts the root, finds eight required children by id in a fixed order, and passes
 * them all to the constructor. A missing child stops construction with a NullPointerException
 * naming its resource, so bind() never returns a binding with a null field.
 */
package com.misarix.live.magnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.live.magnet.R;
import com.misarix.live.magnet.view.TopCountdownTextView;

public final class LiveFragmentFloatExpandPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind() stores the cast root here, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom1;

  @NonNull
  public final View dividerBottom2;

  @NonNull
  public final ImageView micSwitch;

  @NonNull
  public final ImageView voiceSwitch;

  @NonNull
  public final ImageView roomCloseButton;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final TopCountdownTextView countdownView;

  public LiveFragmentFloatExpandPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull View divider,
      @NonNull View dividerBottom1, @NonNull View dividerBottom2, @NonNull ImageView micSwitch,
      @NonNull ImageView voiceSwitch, @NonNull ImageView roomCloseButton,
      @NonNull RecyclerView membersList, @NonNull TopCountdownTextView countdownView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.dividerBottom1 = dividerBottom1;
    this.dividerBottom2 = dividerBottom2;
    this.micSwitch = micSwitch;
    this.voiceSwitch = voiceSwitch;
    this.roomCloseButton = roomCloseButton;
    this.membersList = membersList;
    this.countdownView = countdownView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentFloatExpandPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, then adds the root below only when asked. In that case
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.live_fragment_float_expand_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentFloatExpandPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Throws ClassCastException, not the missing-view error, if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.live_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null. If live_divider is found but live_divider_bottom_1 is not,
      // id still holds live_divider_bottom_1 when the block exits. The message then names it, and
      // the later six views are never searched.
      if (divider == null) {
        break missingId;
      }

      id = R.id.live_divider_bottom_1;
      View dividerBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom1 == null) {
        break missingId;
      }

      id = R.id.live_divider_bottom_2;
      View dividerBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom2 == null) {
        break missingId;
      }

      id = R.id.live_ic_mic_switch;
      ImageView micSwitch = ViewBindings.findChildViewById(rootView, id);
      if (micSwitch == null) {
        break missingId;
      }

      id = R.id.live_ic_voice_switch;
      ImageView voiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitch == null) {
        break missingId;
      }

      id = R.id.live_iv_room_close;
      ImageView roomCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (roomCloseButton == null) {
        break missingId;
      }

      id = R.id.live_rv_members;
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.live_tv_countdown;
      TopCountdownTextView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; rootView is passed again as the root field.
      return new LiveFragmentFloatExpandPanelBinding((ConstraintLayout) rootView, containerLayout,
          divider, dividerBottom1, dividerBottom2, micSwitch, voiceSwitch, roomCloseButton,
          membersList, countdownView);
    }
    // Runs only after a break, so id is the first missing view's id. getResourceName throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

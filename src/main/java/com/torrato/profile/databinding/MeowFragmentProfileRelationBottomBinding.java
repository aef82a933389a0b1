/*
 * Holds the views of the relation bottom bar: a divider line, a Group, three text labels and three
 * plain views, all under a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind. bind requires all eight children, looking them up in a fixed order. It builds the binding
 * once every one is found, or throws naming the first id it misses. Because the fields are final
 * and assigned once, callers read them directly after bind returns.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.profile.R;

public final class MeowFragmentProfileRelationBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get View methods here; anything more specific needs a cast.
   */
  @NonNull
  public final View bottomLine;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references. The layout
   * decides which views those are; this class does not.
   */
  @NonNull
  public final Group addFriendGroup;

  @NonNull
  public final TextView addFriendText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView visitText;

  /**
   * These three are plain Views with no widget type. This binding offers only their View API, such
   * as visibility and listeners.
   */
  @NonNull
  public final View addFriendView;

  @NonNull
  public final View messageView;

  @NonNull
  public final View visitView;

  public MeowFragmentProfileRelationBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull Group addFriendGroup, @NonNull TextView addFriendText,
      @NonNull TextView messageText, @NonNull TextView visitText, @NonNull View addFriendView,
      @NonNull View messageView, @NonNull View visitView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.addFriendGroup = addFriendGroup;
    this.addFriendText = addFriendText;
    this.messageText = messageText;
    this.visitText = visitText;
    this.addFriendView = addFriendView;
    this.messageView = messageView;
    this.visitView = visitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentProfileRelationBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind run on the detached root. The root is added to the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.meow_fragment_profile_relation_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentProfileRelationBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id name: bottom_line, group_add_friend, then the
      // tv_* ids, then the view_* ids. If both tv_visit and view_message are missing, the message
      // names tv_visit.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.group_add_friend;
      // The lookup result is assigned to Group. A view with this id that is not a Group throws
      // ClassCastException here rather than returning null.
      Group addFriendGroup = ViewBindings.findChildViewById(rootView, id);
      if (addFriendGroup == null) {
        break missingId;
      }

      id = R.id.tv_add_friend;
      TextView addFriendText = ViewBindings.findChildViewById(rootView, id);
      if (addFriendText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_visit;
      TextView visitText = ViewBindings.findChildViewById(rootView, id);
      if (visitText == null) {
        break missingId;
      }

      id = R.id.view_add_friend;
      View addFriendView = ViewBindings.findChildViewById(rootView, id);
      if (addFriendView == null) {
        break missingId;
      }

      id = R.id.view_message;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.view_visit;
      View visitView = ViewBindings.findChildViewById(rootView, id);
      if (visitView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new MeowFragmentProfileRelationBottomBinding((ConstraintLayout) rootView, bottomLine,
          addFriendGroup, addFriendText, messageText, visitText, addFriendView, messageView,
          visitView);
    }
    // Converts the id of the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout root holding a fragment container, a constraint Barrier and an edit
 * label. inflate creates the tree from R.layout.meow_fragment_profile_member_info_edit and passes
 * its root to bind. bind requires all three ids to be present and the root to be a
 * ConstraintLayout.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.profile.R;

public final class MeowFragmentProfileMemberInfoEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView profileFlDot;

  /**
   * The Barrier is a ConstraintLayout helper used to position other views. It is bound like any
   * view, so if it is missing, bind fails.
   */
  @NonNull
  public final Barrier profileMemberBarrier;

  @NonNull
  public final TextView profileTvEdit;

  public MeowFragmentProfileMemberInfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView profileFlDot, @NonNull Barrier profileMemberBarrier,
      @NonNull TextView profileTvEdit) {
    this.rootView = rootView;
    this.profileFlDot = profileFlDot;
    this.profileMemberBarrier = profileMemberBarrier;
    this.profileTvEdit = profileTvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentProfileMemberInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the ConstraintLayout itself. The parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.meow_fragment_profile_member_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentProfileMemberInfoEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; the first null ends the block with id naming that view.
      id = R.id.profile_fl_dot;
      FragmentContainerView profileFlDot = ViewBindings.findChildViewById(rootView, id);
      if (profileFlDot == null) {
        break missingId;
      }

      id = R.id.profile_member_barrier;
      Barrier profileMemberBarrier = ViewBindings.findChildViewById(rootView, id);
      if (profileMemberBarrier == null) {
        break missingId;
      }

      id = R.id.profile_tv_edit;
      TextView profileTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileTvEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another layout type.
      return new MeowFragmentProfileMemberInfoEditBinding((ConstraintLayout) rootView, profileFlDot,
          profileMemberBarrier, profileTvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

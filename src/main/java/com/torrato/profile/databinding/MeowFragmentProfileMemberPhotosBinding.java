/*
 * Keeps typed references to the views of the member-photos layout, so callers need no repeated id
 * lookups. inflate builds the view tree from the layout resource, adds it to a parent if asked,
 * and passes the root to bind. bind finds each required child by id in a fixed order. It either
 * builds the holder or throws an exception naming the first id it could not find. All fields are
 * final and set once, so a binding always points into one view tree.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.profile.R;

public final class MeowFragmentProfileMemberPhotosBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView photoTitle;

  public MeowFragmentProfileMemberPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull CardView container, @NonNull RecyclerView photoList, @NonNull TextView photoTitle) {
    this.rootView = rootView;
    this.container = container;
    this.photoList = photoList;
    this.photoTitle = photoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentProfileMemberPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view; the addView below is the only
    // attach step. The parent still supplies layout params, and the value returned is the inflated
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.meow_fragment_profile_member_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentProfileMemberPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a null result breaks out with that view's id
    // still in id. For example, if the card is found but the list is not, id holds
    // R.id.meow_rv_photo_list when control reaches the throw.
    missingId: {
      id = R.id.meow_cv_container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.meow_rv_photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.meow_tv_photo_title;
      TextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast assumes the layout root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new MeowFragmentProfileMemberPhotosBinding((FrameLayout) rootView, container,
          photoList, photoTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

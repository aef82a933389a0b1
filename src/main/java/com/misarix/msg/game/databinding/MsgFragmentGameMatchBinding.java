/*
 * Binds the match fragment layout to typed view fields. inflate builds the view tree, adds it to
 * the parent only on request, then hands it to bind. bind looks up the cancel, match and
 * background views in that order and builds the binding only if all three exist. The first missing
 * view stops the lookup and is reported by resource name in a NullPointerException. The root is
 * cast to ConstraintLayout, so bind needs a root of that type.
 */
package com.misarix.msg.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.msg.game.R;

public final class MsgFragmentGameMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView matchView;

  @NonNull
  public final View backgroundView;

  public MsgFragmentGameMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelView, @NonNull TextView matchView, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.matchView = matchView;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentGameMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching yet, so the returned
    // root is the inflated layout itself; with attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.msg_fragment_game_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentGameMatchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_msg_cancel;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_msg_match;
      TextView matchView = ViewBindings.findChildViewById(rootView, id);
      if (matchView == null) {
        break missingId;
      }

      id = R.id.view_background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new MsgFragmentGameMatchBinding((ConstraintLayout) rootView, cancelView, matchView,
          backgroundView);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

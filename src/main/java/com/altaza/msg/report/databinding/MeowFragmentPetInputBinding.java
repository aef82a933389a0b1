/*
 * Binds the pet-input layout, a FrameLayout root holding one FragmentContainerView, to typed
 * fields so callers avoid repeated lookups. inflate creates the view and hands it to bind, and
 * bind can also be called directly on a root the caller already has. Either path ends in bind,
 * which resolves the container by id and fails fast when it is absent.
 */
package com.altaza.msg.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.msg.report.R;

public final class MeowFragmentPetInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView meowFcvPetReport;

  public MeowFragmentPetInputBinding(@NonNull FrameLayout rootView,
                                      @NonNull FragmentContainerView meowFcvPetReport) {
    this.rootView = rootView;
    this.meowFcvPetReport = meowFcvPetReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentPetInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, so bind receives the FrameLayout.
    // With true it would receive the parent instead.
    View root = inflater.inflate(R.layout.meow_fragment_pet_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentPetInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meow_fcv_pet_report;
      FragmentContainerView meowFcvPetReport = ViewBindings.findChildViewById(rootView, id);
      if (meowFcvPetReport == null) {
        break missingId;
      }

      return new MeowFragmentPetInputBinding((FrameLayout) rootView, meowFcvPetReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

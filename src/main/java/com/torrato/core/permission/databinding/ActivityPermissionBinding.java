/*
 * Holds typed view references for the permission activity layout. bind looks up the required
 * desc_wrapper child under a FrameLayout root and wraps the views in a holder with final fields.
 * The root also serves as the permission container, so permissionContainer and rootView point at
 * the same FrameLayout.
 */
package com.torrato.core.permission.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.permission.R;
import com.torrato.core.uikit.view.stateview.StateLinearLayout;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateLinearLayout descWrapper;

  @NonNull
  public final FrameLayout permissionContainer;

  public ActivityPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull StateLinearLayout descWrapper, @NonNull FrameLayout permissionContainer) {
    this.rootView = rootView;
    this.descWrapper = descWrapper;
    this.permissionContainer = permissionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.desc_wrapper;
      StateLinearLayout descWrapper = ViewBindings.findChildViewById(rootView, id);
      if (descWrapper == null) {
        break missingId;
      }

      // The container is the root itself rather than a view looked up by ID. This cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout permissionContainer = (FrameLayout) rootView;

      return new ActivityPermissionBinding((FrameLayout) rootView, descWrapper,
          permissionContainer);
    }
    // Reports the resource name of the ID tried last, which here can only be desc_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the picture preview screen. inflate builds the layout and
 * hands its root to bind, which finds seven required children by id and builds the binding from
 * them, with the root cast to ConstraintLayout. Callers may also call bind directly on a view
 * inflated elsewhere. Fields are final and set only in the constructor, so a binding never changes
 * after creation.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.torrato.profile.R;

public final class MeowFragmentPicturePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 previewPager;

  /**
   * Stores the stub found at bind time. Inflating a ViewStub replaces it in the hierarchy, but
   * this field keeps pointing at the stub object.
   */
  @NonNull
  public final ViewStub previewStub;

  public MeowFragmentPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitLoadingView loadingView, @NonNull ImageView backIcon,
      @NonNull ImageView deleteIcon, @NonNull ImageView saveIcon, @NonNull TextView titleText,
      @NonNull ViewPager2 previewPager, @NonNull ViewStub previewStub) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.backIcon = backIcon;
    this.deleteIcon = deleteIcon;
    this.saveIcon = saveIcon;
    this.titleText = titleText;
    this.previewPager = previewPager;
    this.previewStub = previewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // returning the layout's own root, which bind needs. When attachToParent is true, the root is
    // then added by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.meow_fragment_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentPicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order, and the first null one breaks out with id still set to it. For
    // example, a layout without meow_iv_preview_save reports that id even if later views are
    // missing too.
    missingId: {
      id = R.id.loading;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.meow_iv_preview_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.meow_iv_preview_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.meow_iv_preview_save;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.meow_tv_preview_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.meow_vp_preview;
      ViewPager2 previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      id = R.id.meow_vs_preview;
      ViewStub previewStub = ViewBindings.findChildViewById(rootView, id);
      if (previewStub == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new MeowFragmentPicturePreviewBinding((ConstraintLayout) rootView, loadingView,
          backIcon, deleteIcon, saveIcon, titleText, previewPager, previewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the photo album preview layout, so callers can skip
 * repeated lookups. Callers get an instance from inflate, which inflates
 * R.layout.yd_photo_album_preview and hands the root to bind, or by calling bind on a root that is
 * already inflated. bind casts the root to QDragRelativeLayout, finds ten child views by ID and
 * passes them all to the constructor, and the instance keeps no other state. A root of another
 * type or a missing child makes bind throw, so a partly filled binding is never returned.
 */
package com.torrato.core.uikit.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrato.core.uikit.selector.R;
import com.torrato.photo.album.dragclose.QDragRelativeLayout;

public final class YdPhotoAlbumPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; when built through bind this is the same object as dragLayout.
   */
  @NonNull
  public final QDragRelativeLayout rootView;

  @NonNull
  public final QDragRelativeLayout dragLayout;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ConstraintLayout llCheck;

  @NonNull
  public final ImageView pictureLeftBack;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final ViewPager2 previewPager;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectDesc;

  @NonNull
  public final View vSelect;

  /**
   * Stores the given views as they are without any lookup or check, so a caller other than bind
   * must supply views that match the layout itself.
   */
  public YdPhotoAlbumPreviewBinding(@NonNull QDragRelativeLayout rootView,
      @NonNull QDragRelativeLayout dragLayout, @NonNull FrameLayout flSelect,
      @NonNull FrameLayout flTitleBar, @NonNull ConstraintLayout llCheck,
      @NonNull ImageView pictureLeftBack, @NonNull TextView pictureTitle,
      @NonNull ViewPager2 previewPager, @NonNull TextView tvNext, @NonNull TextView tvSelect,
      @NonNull TextView tvSelectDesc, @NonNull View vSelect) {
    this.rootView = rootView;
    this.dragLayout = dragLayout;
    this.flSelect = flSelect;
    this.flTitleBar = flTitleBar;
    this.llCheck = llCheck;
    this.pictureLeftBack = pictureLeftBack;
    this.pictureTitle = pictureTitle;
    this.previewPager = previewPager;
    this.tvNext = tvNext;
    this.tvSelect = tvSelect;
    this.tvSelectDesc = tvSelectDesc;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public QDragRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdPhotoAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdPhotoAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root from the
    // parent while still returning the root itself rather than the parent; the separate addView
    // then does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.yd_photo_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdPhotoAlbumPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root itself serves as dragLayout, and this cast throws ClassCastException before any
      // child lookup if the layout's root is not a QDragRelativeLayout.
      QDragRelativeLayout dragLayout = (QDragRelativeLayout) rootView;

      id = R.id.fl_select;
      FrameLayout flSelect = rootView.findViewById(id);
      if (flSelect == null) {
        // break leaves the labeled block with id still holding the ID just tried; for example, if
        // tv_next is absent, id equals R.id.tv_next and the message below names that resource.
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = rootView.findViewById(id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_check;
      ConstraintLayout llCheck = rootView.findViewById(id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.picture_left_back;
      ImageView pictureLeftBack = rootView.findViewById(id);
      if (pictureLeftBack == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = rootView.findViewById(id);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.preview_pager;
      ViewPager2 previewPager = rootView.findViewById(id);
      if (previewPager == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_desc;
      TextView tvSelectDesc = rootView.findViewById(id);
      if (tvSelectDesc == null) {
        break missingId;
      }

      id = R.id.v_select;
      View vSelect = rootView.findViewById(id);
      if (vSelect == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every argument here is non-null.
      return new YdPhotoAlbumPreviewBinding((QDragRelativeLayout) rootView, dragLayout, flSelect,
          flTitleBar, llCheck, pictureLeftBack, pictureTitle, previewPager, tvNext, tvSelect,
          tvSelectDesc, vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

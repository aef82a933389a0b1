/*
 * Binds the album screen layout, whose LinearLayout root holds a tab area, a ViewPager2, a bottom
 * panel with a selected-items RecyclerView, several TextViews, an indicator image, a drag view and
 * an included title bar. Both inflate overloads funnel into bind. bind resolves every child by id,
 * wraps the title bar in its own nested binding, and passes everything to the constructor. If any
 * required view is missing, the first one absent in bind's lookup order is reported through a
 * NullPointerException naming its resource.
 */
package com.torrato.core.uikit.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrato.core.uikit.selector.R;

public final class YdPhotoAlbumFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allText;

  /**
   * This is kept as a plain View and bind applies no cast to it, so any view type under drag_view
   * is accepted.
   */
  @NonNull
  public final View dragView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final RecyclerView selectedRecyclerView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView picText;

  /**
   * This is the same object as rootView. bind casts the root once and passes it for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout tabLayout;

  /**
   * This holds a nested binding built from the id_titleBar view, not the view itself, so the title
   * bar's children are reached through it.
   */
  @NonNull
  public final YdPhotoAlbumTitleBarBinding titleBar;

  @NonNull
  public final TextView videoText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order differs from the field declaration order. bind passes its arguments in
   * this constructor order, so reordering parameters means updating the call in bind to match.
   */
  public YdPhotoAlbumFragmentBinding(@NonNull LinearLayout rootView, @NonNull View dragView,
      @NonNull FrameLayout bottomPanel, @NonNull FrameLayout tabLayout,
      @NonNull YdPhotoAlbumTitleBarBinding titleBar, @NonNull ImageView indicatorImage,
      @NonNull RecyclerView selectedRecyclerView, @NonNull LinearLayout root,
      @NonNull TextView allText, @NonNull TextView descText, @NonNull TextView nextText,
      @NonNull TextView picText, @NonNull TextView videoText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.allText = allText;
    this.dragView = dragView;
    this.bottomPanel = bottomPanel;
    this.indicatorImage = indicatorImage;
    this.selectedRecyclerView = selectedRecyclerView;
    this.descText = descText;
    this.nextText = nextText;
    this.picText = picText;
    this.root = root;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.videoText = videoText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdPhotoAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no layout params from a parent and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdPhotoAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent is used only for layout params and
    // the view is added manually afterwards, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.yd_photo_album_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdPhotoAlbumFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so after a break it names the first missing view in this
    // order. For example, with both tv_next and view_pager absent, the exception reports tv_next.
    missingId: {
      id = R.id.drag_view;
      View dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.fl_bottom_panel;
      FrameLayout bottomPanel = (FrameLayout) rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      FrameLayout tabLayout = (FrameLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.id_titleBar;
      // The title bar is found as a plain View and then handed to
      // YdPhotoAlbumTitleBarBinding.bind. This null check only covers the id_titleBar view itself.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      YdPhotoAlbumTitleBarBinding binding_titleBar = YdPhotoAlbumTitleBarBinding.bind(titleBar);

      id = R.id.iv_indicator;
      ImageView indicatorImage = (ImageView) rootView.findViewById(id);
      if (indicatorImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_selected;
      RecyclerView selectedRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (selectedRecyclerView == null) {
        break missingId;
      }

      // id is not updated for this cast, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_all;
      TextView allText = (TextView) rootView.findViewById(id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextText = (TextView) rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView picText = (TextView) rootView.findViewById(id);
      if (picText == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView videoText = (TextView) rootView.findViewById(id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new YdPhotoAlbumFragmentBinding(root, dragView, bottomPanel, tabLayout,
          binding_titleBar, indicatorImage, selectedRecyclerView, root, allText, descText,
          nextText, picText, videoText, viewPager);
    }
    // getResourceName turns the recorded id into package:type/entry form, for example ending in
    // id/view_pager, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

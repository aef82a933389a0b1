/*
 * Connects the text hint dialog layout to typed fields for a title, two content texts, negative,
 * positive and single buttons, a close image, two divider views, and start and end guidelines.
 * inflate builds the tree, attaches it only when asked, and gives the root to bind. bind searches
 * for eleven children by ID in order and throws a NullPointerException naming the first missing
 * one. The root must be a ConstraintLayout and is stored both as rootView and as innerRoot.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class UikitFragmentTextHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  /**
   * Bound as a Button, while the negative and positive buttons are bound as TextView. The view at
   * bt_single must be a Button, or bind throws ClassCastException.
   */
  @NonNull
  public final Button singleBtn;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout innerRoot;

  @NonNull
  public final ImageView closeImage;

  /**
   * A Guideline found by the ID end, with its partner found by start. Field names in this binding
   * differ from the IDs they are found by.
   */
  @NonNull
  public final Guideline endGuideline;

  /**
   * Typed as plain View, so any view class at line_h or line_vertical is accepted.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView content2Text;

  @NonNull
  public final TextView titleText;

  public UikitFragmentTextHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView negativeBtn, @NonNull TextView positiveBtn, @NonNull Button singleBtn,
      @NonNull ConstraintLayout innerRoot, @NonNull ImageView closeImage,
      @NonNull Guideline endGuideline, @NonNull View horizontalLine, @NonNull View verticalLine,
      @NonNull Guideline startGuideline, @NonNull TextView contentText,
      @NonNull TextView content2Text, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.singleBtn = singleBtn;
    this.innerRoot = innerRoot;
    this.closeImage = closeImage;
    this.endGuideline = endGuideline;
    this.horizontalLine = horizontalLine;
    this.verticalLine = verticalLine;
    this.startGuideline = startGuideline;
    this.contentText = contentText;
    this.content2Text = content2Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitFragmentTextHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent give layout params without adding the view. The add
    // below runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.uikit_fragment_text_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitFragmentTextHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each search so that after a break it names the missing view.
      id = R.id.bt_negative;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.bt_positive;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.bt_single;
      Button singleBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleBtn == null) {
        break missingId;
      }

      // The root is taken directly, with no lookup, so this step never breaks. A root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout innerRoot = (ConstraintLayout) rootView;

      id = R.id.closeImg;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.line_h;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView content2Text = ViewBindings.findChildViewById(rootView, id);
      if (content2Text == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new UikitFragmentTextHintBinding((ConstraintLayout) rootView, negativeBtn, positiveBtn,
          singleBtn, innerRoot, closeImage, endGuideline, horizontalLine, verticalLine,
          startGuideline, contentText, content2Text, titleText);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

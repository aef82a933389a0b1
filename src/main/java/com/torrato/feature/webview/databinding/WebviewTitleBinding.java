/*
 * View binding for the title bar, built only from an existing view. bind requires a back button
 * ImageView and a title TextView. The root must be a FrameLayout, which serves as both rootView
 * and titleWrapper. A missing child throws a NullPointerException naming the id that was not
 * found.
 */
package com.torrato.feature.webview.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.feature.webview.R;


public final class WebviewTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  
  @NonNull
  public final ImageView backBtn;
  
  @NonNull
  public final TextView titleView;
  
  @NonNull
  public final FrameLayout titleWrapper;
  
  public WebviewTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView backBtn, @NonNull TextView titleView, @NonNull FrameLayout titleWrapper) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.titleView = titleView;
    this.titleWrapper = titleWrapper;
  }
  
  @NonNull
  public static WebviewTitleBinding bind(@NonNull View rootView) {
    int id = R.id.back_btn;
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
    if (imageView != null) {
      // Reached only after the back button is found, so a missing title reports the title_view id.
      id = R.id.title_view;
      TextView textView = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (textView != null) {
        // The wrapper is not looked up by id; the root FrameLayout itself is passed for both
        // rootView and titleWrapper.
        FrameLayout frameLayout = (FrameLayout)rootView;
        return new WebviewTitleBinding(frameLayout, imageView, textView, frameLayout);
      } 
    } 
    // If the back button is missing, id is still the back button id, so the message names it;
    // otherwise it names title_view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }
}

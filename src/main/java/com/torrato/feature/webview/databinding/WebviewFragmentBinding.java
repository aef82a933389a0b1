/*
 * View binding for the fragment layout. bind finds the content FrameLayout, then the title
 * container, which is bound through WebviewTitleBinding. It wraps both with the root, which must
 * be a LinearLayout. A missing view ends in a NullPointerException naming the id that failed. The
 * inflate methods build the layout first and then bind it.
 */
package com.torrato.feature.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.feature.webview.R;


public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final FrameLayout content;
  
  @NonNull
  public final WebviewTitleBinding title;
  
  public WebviewFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content, @NonNull WebviewTitleBinding title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }
  
  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    // Content is checked before the title, so when both are missing the error names the content
    // id.
    int id = R.id.content;
    // A view with this id that is not a FrameLayout throws ClassCastException, not the
    // missing-view error.
    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
    if (frameLayout != null) {
      id = R.id.title;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view != null) {
        // The title bar's own children are checked here; if one is missing, the exception names
        // that child rather than the title.
        WebviewTitleBinding webviewTitleBinding = WebviewTitleBinding.bind(view);
        return new WebviewFragmentBinding((LinearLayout)rootView, frameLayout, webviewTitleBinding);
      } 
    } 
    // id holds whichever lookup returned null last, so the message shows the view that stopped the
    // binding.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind gets the layout root instead of
    // the parent.
    View view = inflater.inflate(R.layout.webview_fragment, parent, false);
    // When attaching, parent must not be null; the single-argument overload never attaches.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
}

/*
 * View binding for the dialog fragment layout. inflate builds the layout and passes its root to
 * bind. bind finds the title container and the MiWebView by id and wraps them with the root. The
 * title is checked first, then the web view. The title container is bound through
 * WebviewTitleBinding, so its own required children must also exist. Any missing view ends in a
 * NullPointerException that names the id that failed.
 */
package com.torrato.feature.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.feature.webview.R;

import com.torrato.feature.webview.view.MiWebView;

public final class WebviewDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final WebviewTitleBinding title;
  
  @NonNull
  public final MiWebView webview;
  
  public WebviewDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull WebviewTitleBinding title, @NonNull MiWebView webview) {
    this.rootView = rootView;
    this.title = title;
    this.webview = webview;
  }
  
  @NonNull
  public static WebviewDialogFragmentBinding bind(@NonNull View rootView) {
    // id follows the lookup in progress, so the error below names the first view that was not
    // found.
    int id = R.id.title;
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view != null) {
      // If a child required by the title bar is missing, the exception comes from here and names
      // that child's id.
      WebviewTitleBinding webviewTitleBinding = WebviewTitleBinding.bind(view);
      id = R.id.webview;
      // The view with this id must be a MiWebView, and the root must be a LinearLayout; any other
      // type throws ClassCastException.
      MiWebView miWebView = (MiWebView)ViewBindings.findChildViewById(rootView, id);
      if (miWebView != null)
        return new WebviewDialogFragmentBinding((LinearLayout)rootView, webviewTitleBinding, miWebView); 
    } 
    // Reached when either lookup returns null. If the title is found but the web view is missing,
    // id holds the web view id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static WebviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static WebviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root rather
    // than the parent. The parent still supplies layout params.
    View view = inflater.inflate(R.layout.webview_dialog_fragment, parent, false);
    // Attaching requires a non-null parent; the single-argument inflate passes null with false, so
    // it never attaches.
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

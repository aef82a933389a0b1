/*
 * Exposes a WebView as a ViewBinding root; getRoot returns the public rootView field exactly as
 * currently assigned.
 */
package com.cydanix.msg.msg_api.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgFragmentConversationWebBinding implements ViewBinding {
  @NonNull
  public WebView rootView;

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

}

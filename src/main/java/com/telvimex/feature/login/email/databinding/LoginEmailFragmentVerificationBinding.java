/*
 * Binds the verification fragment layout to typed fields for the code input, loading view, code
 * hint and third title. inflate builds the view tree and passes it to bind, which looks up the
 * four children in a fixed order and returns a holder whose getRoot gives the ConstraintLayout
 * root. If a child is absent, bind throws at the first missing one in that order and names its
 * resource, so later children are not searched.
 */
package com.telvimex.feature.login.email.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvimex.feature.login.email.R;
import com.torrato.core.uikit.view.UiKitLoadingView;
import com.torrato.login.common.view.SecureCodeEditText;

public final class LoginEmailFragmentVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SecureCodeEditText inputCodeView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView codeHint;

  @NonNull
  public final TextView thirdTitle;

  public LoginEmailFragmentVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecureCodeEditText inputCodeView, @NonNull UiKitLoadingView loadingView,
      @NonNull TextView codeHint, @NonNull TextView thirdTitle) {
    this.rootView = rootView;
    this.inputCodeView = inputCodeView;
    this.loadingView = loadingView;
    this.codeHint = codeHint;
    this.thirdTitle = thirdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEmailFragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the root only when requested; the parent is still passed so the inflater
    // can derive layout params from it.
    View root = inflater.inflate(R.layout.login_email_fragment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEmailFragmentVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_input_code_view;
      SecureCodeEditText inputCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeView == null) {
        break missingId;
      }

      // This is the same loading-view ID the email-account binding looks up, so both layouts need
      // a view with it or bind fails.
      id = R.id.login_loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.login_tv_code_hint;
      TextView codeHint = ViewBindings.findChildViewById(rootView, id);
      if (codeHint == null) {
        break missingId;
      }

      id = R.id.login_tv_third_title;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      return new LoginEmailFragmentVerificationBinding((ConstraintLayout) rootView, inputCodeView,
          loadingView, codeHint, thirdTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message, so a layout lacking the hint view reports the name of the
    // login_tv_code_hint resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

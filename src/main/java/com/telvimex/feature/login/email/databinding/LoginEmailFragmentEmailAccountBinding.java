/*
 * Binds the email-account fragment layout to typed fields. inflate creates the view tree and hands
 * it to bind, which finds the email input and the loading view under the root and returns a holder
 * with final fields. Callers can also call bind directly on a view they inflated themselves. A
 * missing child stops construction with an exception naming that view's resource.
 */
package com.telvimex.feature.login.email.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvimex.feature.login.email.R;
import com.torrato.core.uikit.view.UiKitLoadingView;

public final class LoginEmailFragmentEmailAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final UiKitLoadingView loadingView;

  public LoginEmailFragmentEmailAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText emailInput, @NonNull UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEmailFragmentEmailAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can size the root's layout params to it, but attaching
    // is deferred, so the root is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.login_email_fragment_email_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEmailFragmentEmailAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = R.id.login_et_first;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.login_loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new LoginEmailFragmentEmailAccountBinding((ConstraintLayout) rootView, emailInput,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

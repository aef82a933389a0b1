/*
 * Gives typed access to the views of the login_fragment_guide layout. inflate builds the view tree
 * and passes its root to bind, and callers can also call bind directly on a tree that already
 * exists. bind resolves eight child views by ID and throws, naming the first one missing, so every
 * field of a binding it returns is non-null. rootView and rootLayout both hold the same root
 * ConstraintLayout.
 */
package cn.com.torrato.login.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrato.login.api.R;

import com.torrato.core.uikit.view.UiKitHrefTextView;
import com.torrato.core.uikit.view.UiKitLoadingView;

public final class LoginFragmentGuideBinding implements ViewBinding {

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final FragmentContainerView emailFragment;

    @NonNull
    public final FragmentContainerView facebookFragment;

    @NonNull
    public final FragmentContainerView googleFragment;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final UiKitHrefTextView privacyView;

    /**
     * Same object as rootView, because bind casts the root view to ConstraintLayout for both
     * fields.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView topLogo;

    /**
     * Stores the views as given, with no checks; bind is the path that makes sure each argument is
     * non-null.
     */
    public LoginFragmentGuideBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView emailFragment, @NonNull FragmentContainerView facebookFragment, @NonNull FragmentContainerView googleFragment, @NonNull Guideline centerGuideline, @NonNull ImageView backgroundImage, @NonNull ImageView topLogo, @NonNull UiKitLoadingView loadingView, @NonNull UiKitHrefTextView privacyView, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.emailFragment = emailFragment;
        this.facebookFragment = facebookFragment;
        this.googleFragment = googleFragment;
        this.centerGuideline = centerGuideline;
        this.backgroundImage = backgroundImage;
        this.topLogo = topLogo;
        this.loadingView = loadingView;
        this.privacyView = privacyView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static LoginFragmentGuideBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null and control falls to
        // the throw, id still holds the missing view's ID. For example, if facebookFragment is
        // absent, id is fcv_login_facebook and the Google container is never searched for.
        int id = R.id.fcv_login_email;
        // The cast throws ClassCastException if the view found with this ID is not of the field's
        // class.
        FragmentContainerView emailFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (emailFragment != null) {
            id = R.id.fcv_login_facebook;
            FragmentContainerView facebookFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (facebookFragment != null) {
                id = R.id.fcv_login_google;
                FragmentContainerView googleFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                if (googleFragment != null) {
                    id = R.id.gl_center;
                    Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (centerGuideline != null) {
                        id = R.id.iv_bg;
                        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (backgroundImage != null) {
                            id = R.id.iv_top_logo;
                            ImageView topLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (topLogo != null) {
                                id = R.id.loading_view;
                                UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
                                if (loadingView != null) {
                                    id = R.id.privacy_view;
                                    UiKitHrefTextView privacyView = (UiKitHrefTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (privacyView != null) {
                                        // rootLayout needs no lookup because it is the root
                                        // itself, so a root that is not a ConstraintLayout makes
                                        // these casts throw.
                                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                        return new LoginFragmentGuideBinding((ConstraintLayout) rootView, emailFragment, facebookFragment, googleFragment, centerGuideline, backgroundImage, topLogo, loadingView, privacyView, rootLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the view that was passed to bind, which is the layout's top-level ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginFragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than parent,
        // while parent is still used to build its layout params.
        View root = inflater.inflate(R.layout.login_fragment_guide, parent, false);
        // Attaching here keeps root as the value that bind receives; if attachToParent is true and
        // parent is null, this throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child view surfaces here as the exception thrown by bind.
        return bind(root);
    }
}

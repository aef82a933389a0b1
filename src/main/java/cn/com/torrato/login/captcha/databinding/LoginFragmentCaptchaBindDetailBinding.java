/*
 * Binding whose root is the public root field; nothing here assigns it, so callers must set it
 * before calling getRoot.
 */
package cn.com.torrato.login.captcha.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginFragmentCaptchaBindDetailBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

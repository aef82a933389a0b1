/*
 * Binds a layout whose root is the public container field; getRoot returns whatever that field
 * holds, since no constructor sets it.
 */
package cn.com.torrato.login.api.databinding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class LoginFragmentContainerBinding implements ViewBinding {
    @NonNull
    public FragmentContainerView container;

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return container;
    }
}

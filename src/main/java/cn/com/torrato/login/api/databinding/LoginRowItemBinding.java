/*
 * Binding whose root is the public icon field, which getRoot returns exactly as assigned.
 */
package cn.com.torrato.login.api.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoginRowItemBinding implements ViewBinding {
    @NonNull
    public ImageView icon;

    @Override
    @NonNull
    public ImageView getRoot() {
        return icon;
    }
}

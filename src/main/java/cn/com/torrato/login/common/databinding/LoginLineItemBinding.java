/*
 * Wraps a login line item layout: a RelativeLayout root holding a logo ImageView and a title
 * TextView. inflate creates the layout and passes it to bind. bind checks the logo and then the
 * title, and throws a NullPointerException naming the first ID not found, so a returned binding
 * has all fields set.
 */
package cn.com.torrato.login.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrato.login.common.R;

public final class LoginLineItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView title;

    public LoginLineItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container, @NonNull ImageView logo, @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.logo = logo;
        this.title = title;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginLineItemBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException first.
        RelativeLayout container = (RelativeLayout)view;
        String missingId;
        // i keeps the ID being looked up, so the error names the missing view.
        int i = R.id.iv_login_item_logo;
        ImageView logo = ViewBindings.findChildViewById(view, i);

        if(logo != null) {
            i = R.id.tv_login_item_title;
            TextView title = ViewBindings.findChildViewById(view, i);
            if(title != null) {
                return new LoginLineItemBinding((RelativeLayout)view, container, logo, title);
            }
            else {
                missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        else {
            missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @NonNull
    public static LoginLineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true, parent must be non-null because addView
        // is called on it.
        View view = inflater.inflate(R.layout.login_line_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

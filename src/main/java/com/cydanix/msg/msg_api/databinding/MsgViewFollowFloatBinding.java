/*
 * Holds typed references to a floating follow prompt inside a RelativeLayout root: a close icon,
 * title and description texts, and a StateTextView follow control. bind looks them up by ID in
 * order and builds the binding, or throws with the first missing ID.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.stateview.StateTextView;
import com.cydanix.msg.msg_api.R;

public final class MsgViewFollowFloatBinding implements ViewBinding {

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView descText;

    /**
     * Typed as StateTextView, so the tv_follow view must be that class or the cast in bind fails.
     */
    @NonNull
    public final StateTextView followText;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Stores each argument as given. The order ivClose, tvDesc, tvFollow, title matches bind's
     * lookups.
     */
    public MsgViewFollowFloatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvDesc, @NonNull StateTextView tvFollow, @NonNull TextView title) {
        this.rootLayout = rootView;
        this.closeIcon = ivClose;
        this.descText = tvDesc;
        this.followText = tvFollow;
        this.titleText = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MsgViewFollowFloatBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the error after the nested ifs names the first absent
        // view. The final cast throws ClassCastException if the root is not a RelativeLayout.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc != null) {
                id = R.id.tv_follow;
                StateTextView tvFollow = (StateTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvFollow != null) {
                    id = R.id.tv_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new MsgViewFollowFloatBinding((RelativeLayout) rootView, ivClose, tvDesc, tvFollow, title);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

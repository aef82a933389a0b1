/*
 * Holds typed references to a card inside a LinearLayout root: a title row with an icon and text,
 * a close icon, two body text views and a content layout. bind fetches eight children by ID in a
 * fixed order and stops at the first one that is absent. Otherwise it hands them, with the root,
 * to the constructor. The result is read through its public final fields and getRoot.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.stateview.StateRelativeLayout;
import com.cydanix.msg.msg_api.R;

public final class MsgItemPrologueCardBinding implements ViewBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView prologue1Text;

    @NonNull
    public final TextView prologue2Text;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Holds the child with ID layout_root, a StateRelativeLayout below the root. It is a different
     * view from rootLayout, which is the LinearLayout passed to bind.
     */
    @NonNull
    public final StateRelativeLayout stateLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView titleIcon;

    /**
     * Parameters arrive in bind's lookup order, not field order, and each is stored unchanged.
     * Swapping two parameters of the same type, such as the three TextViews, would compile but
     * bind the wrong views.
     */
    public MsgItemPrologueCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivTitleIcon, @NonNull LinearLayout layoutContent, @NonNull StateRelativeLayout layoutRoot, @NonNull LinearLayout layoutTitle, @NonNull TextView tvPrologue1, @NonNull TextView tvPrologue2, @NonNull TextView title) {
        this.rootLayout = rootView;
        this.closeIcon = ivClose;
        this.titleIcon = ivTitleIcon;
        this.contentLayout = layoutContent;
        this.stateLayout = layoutRoot;
        this.titleLayout = layoutTitle;
        this.prologue1Text = tvPrologue1;
        this.prologue2Text = tvPrologue2;
        this.titleText = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MsgItemPrologueCardBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup. For example, if tv_prologue_2 is absent, the first
        // six lookups succeed, id was last set to tv_prologue_2, and the exception message ends
        // with that resource name.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.iv_title_icon;
            ImageView ivTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleIcon != null) {
                id = R.id.layout_content;
                LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutContent != null) {
                    id = R.id.layout_root;
                    StateRelativeLayout layoutRoot = (StateRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutRoot != null) {
                        id = R.id.layout_title;
                        LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutTitle != null) {
                            id = R.id.tv_prologue_1;
                            TextView tvPrologue1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvPrologue1 != null) {
                                id = R.id.tv_prologue_2;
                                TextView tvPrologue2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvPrologue2 != null) {
                                    id = R.id.tv_title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        return new MsgItemPrologueCardBinding((LinearLayout) rootView, ivClose, ivTitleIcon, layoutContent, layoutRoot, layoutTitle, tvPrologue1, tvPrologue2, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Because lookups stop there, only the first
        // missing view is named even when several are absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

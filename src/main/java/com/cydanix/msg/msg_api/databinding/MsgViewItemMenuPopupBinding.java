/*
 * Wraps one popup menu action, made of a FrameLayout root and the icon inside it. inflate creates
 * the view from its layout and passes it to bind. bind requires the icon and throws, naming the
 * icon's ID, when it is absent.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

/**
 * Holds the views of msg_view_item_menu_popup, one action of the message popup menu: its icon
 * under a FrameLayout root.
 */
public final class MsgViewItemMenuPopupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView popupIcon;

    public MsgViewItemMenuPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView popupIcon) {
        this.rootView = rootView;
        this.popupIcon = popupIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgViewItemMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view joins the parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.msg_view_item_menu_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgViewItemMenuPopupBinding bind(@NonNull View rootView) {
        // With just one required view, no labelled block is needed, so the lookup and the failure
        // sit together.
        int id = R.id.msg_view_iv_menu_popup;
        ImageView popupIcon = ViewBindings.findChildViewById(rootView, id);
        if (popupIcon == null) {
            // Names the missing icon by its resource name rather than its number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast without a check, so bind must be given a FrameLayout.
        return new MsgViewItemMenuPopupBinding((FrameLayout) rootView, popupIcon);
    }
}

/*
 * Binds a conversation content view whose root may be any View type. bind, the only factory here,
 * takes an already inflated view and looks up seven children in order: a ConstraintLayout Group,
 * the close, background and records images, a RecyclerView quick list, a Space and a records
 * TextView. The binding is built only when every child is present.
 */
package com.cydanix.msg.pet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;

public final class MsgFragmentMeowConversationContentBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final Group bottomGroup;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView contentBgImage;

    @NonNull
    public final ImageView recordsImage;

    @NonNull
    public final RecyclerView quickList;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final TextView recordsText;

    public MsgFragmentMeowConversationContentBinding(@NonNull View rootView,
            @NonNull Group bottomGroup, @NonNull ImageView closeImage,
            @NonNull ImageView contentBgImage, @NonNull ImageView recordsImage,
            @NonNull RecyclerView quickList, @NonNull Space topSpace,
            @NonNull TextView recordsText) {
        this.rootView = rootView;
        this.bottomGroup = bottomGroup;
        this.closeImage = closeImage;
        this.contentBgImage = contentBgImage;
        this.recordsImage = recordsImage;
        this.quickList = quickList;
        this.topSpace = topSpace;
        this.recordsText = recordsText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgFragmentMeowConversationContentBinding bind(@NonNull View rootView) {
        // Each lookup runs only after the previous one succeeds, and i is updated first, so the
        // final throw reports exactly the first missing ID. For example, if dialog_rv_quick_list
        // is absent, the Space and records text are never searched and the message names the quick
        // list.
        int i = R.id.dialog_group_bottom;
        Group bottomGroup = ViewBindings.findChildViewById(rootView, i);
        if (bottomGroup != null) {
            i = R.id.dialog_iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, i);
            if (closeImage != null) {
                i = R.id.dialog_iv_content_bg;
                ImageView contentBgImage = ViewBindings.findChildViewById(rootView, i);
                if (contentBgImage != null) {
                    i = R.id.dialog_iv_records;
                    ImageView recordsImage = ViewBindings.findChildViewById(rootView, i);
                    if (recordsImage != null) {
                        i = R.id.dialog_rv_quick_list;
                        RecyclerView quickList = ViewBindings.findChildViewById(rootView, i);
                        if (quickList != null) {
                            i = R.id.dialog_space_top;
                            Space topSpace = ViewBindings.findChildViewById(rootView, i);
                            if (topSpace != null) {
                                i = R.id.dialog_tv_records;
                                TextView recordsText = ViewBindings.findChildViewById(rootView, i);
                                if (recordsText != null) {
                                    // rootView is stored without a cast, so any root type is
                                    // accepted and getRoot returns it as a plain View.
                                    return new MsgFragmentMeowConversationContentBinding(rootView,
                                            bottomGroup, closeImage, contentBgImage, recordsImage,
                                            quickList, topSpace, recordsText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the resource name of i, so the ID must resolve in rootView's
        // resources; otherwise getResourceName throws its own exception.
        String str = "Missing required view with ID: ";
        str = str.concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(str);
    }
}

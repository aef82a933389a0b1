/*
 * Binds the home_item_mine_text layout, a ConstraintLayout root holding one TextView for message
 * content. inflate creates the tree without attaching it and adds it to parent only on request.
 * bind then looks up the TextView by ID and fails fast if it is absent, so a returned binding
 * always has both views set.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;

public final class HomeItemMineTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView messageContent;

    public HomeItemMineTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView messageContent) {
        this.rootView = rootView;
        this.messageContent = messageContent;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeItemMineTextBinding bind(@NonNull View rootView) {
        // The ID is kept in i so the error can report it through getResourceName: "Missing
        // required view with ID: " followed by the resource name of home_mine_msg_content.
        int i = R.id.home_mine_msg_content;
        TextView messageContent = ViewBindings.findChildViewById(rootView, i);
        if (messageContent == null) {
            String str = "Missing required view with ID: ";
            str = str.concat(rootView.getResources().getResourceName(i));
            throw new NullPointerException(str);
        }

        return new HomeItemMineTextBinding((ConstraintLayout) rootView, messageContent);
    }

    @NonNull
    public static HomeItemMineTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_item_mine_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

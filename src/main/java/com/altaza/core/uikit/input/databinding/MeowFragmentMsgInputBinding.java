/*
 * Binds the plain text input layout, a RelativeLayout root holding a send button and an
 * emoji-capable edit text, to typed final fields. inflate builds the tree and passes its root to
 * bind, which looks each child up once.
 */
package com.altaza.core.uikit.input.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.core.uikit.input.R;
import com.torrato.core.uikit.emoji.view.UiKitEmojiconGifEditText;

public final class MeowFragmentMsgInputBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView meowInputBtnSend;

    @NonNull
    public final UiKitEmojiconGifEditText meowInputEditText;

    public MeowFragmentMsgInputBinding(@NonNull RelativeLayout rootView, @NonNull ImageView meowInputBtnSend, @NonNull UiKitEmojiconGifEditText meowInputEditText) {
        this.root = rootView;
        this.meowInputBtnSend = meowInputBtnSend;
        this.meowInputEditText = meowInputEditText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * The send button is checked first, then the edit text; the first absent one leaves its ID in
     * i, so a layout lacking the send button reports meow_input_btn_send even if the edit text is
     * also missing.
     */
    @NonNull
    public static MeowFragmentMsgInputBinding bind(@NonNull View view) {
        String missingId;
        int i;
        i = R.id.meow_input_btn_send;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // This ID belongs to the com.torrato.core.uikit R class, so the lookup succeeds only
            // if the layout uses that library's ID.
            i = com.torrato.core.uikit.R.id.meow_input_edit_text;
            UiKitEmojiconGifEditText uiKitEmojiconGifEditText = (UiKitEmojiconGifEditText) ViewBindings.findChildViewById(view, i);
            if (uiKitEmojiconGifEditText != null) {
                return new MeowFragmentMsgInputBinding(((RelativeLayout)view), imageView, uiKitEmojiconGifEditText);
            }
        }
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MeowFragmentMsgInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.meow_fragment_msg_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

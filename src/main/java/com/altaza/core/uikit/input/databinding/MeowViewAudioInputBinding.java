/*
 * Binds the view-level audio input layout, a RelativeLayout root with an audio button, a send
 * button and an emoji-capable edit text, to typed final fields. Unlike the fragment-level audio
 * binding it has no fragment container, and its inputContainer field refers to the root itself.
 * inflate builds the tree and hands the root to bind.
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

public final class MeowViewAudioInputBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView audioButton;

    @NonNull
    public final ImageView meowInputBtnSend;

    /**
     * Holds the same object as root, so changes made through either field affect a single view.
     */
    @NonNull
    public final RelativeLayout inputContainer;

    @NonNull
    public final UiKitEmojiconGifEditText meowInputEditText;

    public MeowViewAudioInputBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioButton, @NonNull ImageView meowInputBtnSend, @NonNull RelativeLayout inputContainer, @NonNull UiKitEmojiconGifEditText meowInputEditText) {
        this.root = rootView;
        this.audioButton = audioButton;
        this.meowInputBtnSend = meowInputBtnSend;
        this.inputContainer = inputContainer;
        this.meowInputEditText = meowInputEditText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Three lookups run, in the order audio button, send button, edit text; meow_input_container
     * is never looked up, so its absence from the layout causes no error, and a missing child is
     * named through the ID left in i.
     */
    @NonNull
    public static MeowViewAudioInputBinding bind(@NonNull View view) {
        String missingId;
        int i;
        i = R.id.meow_input_btn_audio;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.meow_input_btn_send;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                // The root layout doubles as the input container
                RelativeLayout relativeLayout = (RelativeLayout)view;
                i = com.torrato.core.uikit.R.id.meow_input_edit_text;
                UiKitEmojiconGifEditText uiKitEmojiconGifEditText = (UiKitEmojiconGifEditText) ViewBindings.findChildViewById(view, i);
                if (uiKitEmojiconGifEditText != null) {
                    // Passing relativeLayout twice fills both root and inputContainer; a top view
                    // that is not a RelativeLayout has already failed the earlier cast.
                    return new MeowViewAudioInputBinding(relativeLayout, imageView, imageView2, relativeLayout, uiKitEmojiconGifEditText);
                }
            }
        }
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MeowViewAudioInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; when attachToParent is true,
        // addView then attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.meow_view_audio_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

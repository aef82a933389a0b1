/*
 * Binds the message input layout that pairs a text field with audio controls: a RelativeLayout
 * root holding a fragment container for the audio part, an audio button, a send button, an inner
 * input container and an emoji-capable edit text. inflate builds the tree and hands the root to
 * bind, which resolves all five children once into final fields.
 */
package com.altaza.core.uikit.input.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.core.uikit.input.R;
import com.torrato.core.uikit.emoji.view.UiKitEmojiconGifEditText;

public final class MeowFragmentMsgAudioInputBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    /**
     * A FragmentContainerView, so the audio part of the screen comes from a fragment placed into
     * it rather than from views this binding finds.
     */
    @NonNull
    public final FragmentContainerView audioContainer;

    @NonNull
    public final ImageView audioButton;

    @NonNull
    public final ImageView meowInputBtnSend;

    @NonNull
    public final RelativeLayout inputContainer;

    @NonNull
    public final UiKitEmojiconGifEditText meowInputEditText;

    public MeowFragmentMsgAudioInputBinding(@NonNull RelativeLayout rootView, @NonNull FragmentContainerView audioContainer, @NonNull ImageView audioButton, @NonNull ImageView meowInputBtnSend, @NonNull RelativeLayout inputContainer, @NonNull UiKitEmojiconGifEditText meowInputEditText) {
        this.root = rootView;
        this.audioContainer = audioContainer;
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
     * Five lookups run in field order; the first missing child leaves its ID in i and the
     * exception names it, so a layout with everything present except the edit text reports
     * meow_input_edit_text.
     */
    @NonNull
    public static MeowFragmentMsgAudioInputBinding bind(@NonNull View view) {
        String missingId;
        int i;
        i = R.id.meow_input_audio_container;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
        if (fragmentContainerView != null) {
            i = R.id.meow_input_btn_audio;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.meow_input_btn_send;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.meow_input_container;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        // This ID comes from the com.torrato.core.uikit R class, not from this
                        // module's, so the layout must use that ID for the lookup to succeed.
                        i = com.torrato.core.uikit.R.id.meow_input_edit_text;
                        UiKitEmojiconGifEditText uiKitEmojiconGifEditText = (UiKitEmojiconGifEditText) ViewBindings.findChildViewById(view, i);
                        if (uiKitEmojiconGifEditText != null) {
                            // The root is cast to RelativeLayout, so any other top view type
                            // throws ClassCastException.
                            return new MeowFragmentMsgAudioInputBinding(((RelativeLayout)view), fragmentContainerView, imageView, imageView2, relativeLayout, uiKitEmojiconGifEditText);
                        }
                    }
                }
            }
        }
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MeowFragmentMsgAudioInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build matching layout params
        // without attaching; addView then attaches explicitly, so attachToParent true with a null
        // parent throws.
        View root = inflater.inflate(R.layout.meow_fragment_msg_audio_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

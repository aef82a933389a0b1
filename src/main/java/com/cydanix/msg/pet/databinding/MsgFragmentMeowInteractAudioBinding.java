/*
 * Binds the msg_fragment_meow_interact_audio layout, a ConstraintLayout root with a
 * FragmentContainerView for audio, an audio button, an input container, an input text view and a
 * divider. bind checks the five children in nested order and returns a binding only when all
 * exist; any miss ends in one throw naming the first missing ID. inflate inflates without
 * attaching, adds to parent on request and then binds.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;

public final class MsgFragmentMeowInteractAudioBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView audioContainer;

    @NonNull
    public final ImageView audioButton;

    @NonNull
    public final RelativeLayout inputContainer;

    @NonNull
    public final TextView inputEditText;

    @NonNull
    public final View dividerView;

    public MsgFragmentMeowInteractAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView audioContainer, @NonNull ImageView audioButton,
            @NonNull RelativeLayout inputContainer, @NonNull TextView inputEditText,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.audioContainer = audioContainer;
        this.audioButton = audioButton;
        this.inputContainer = inputContainer;
        this.inputEditText = inputEditText;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgFragmentMeowInteractAudioBinding bind(@NonNull View rootView) {
        // i tracks the current lookup. For example, if meow_input_container is missing, the audio
        // container and button have already been found, the edit text and divider are skipped, and
        // the message names meow_input_container.
        int i = R.id.meow_input_audio_container;
        FragmentContainerView audioContainer = ViewBindings.findChildViewById(rootView, i);
        if (audioContainer != null) {
            i = R.id.meow_input_btn_audio;
            ImageView audioButton = ViewBindings.findChildViewById(rootView, i);
            if (audioButton != null) {
                i = R.id.meow_input_container;
                RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, i);
                if (inputContainer != null) {
                    // The edit text ID is the uikit library's, the same one the conversation
                    // interact binding uses, so this layout must carry the input view under that
                    // library ID.
                    i = com.torrato.core.uikit.R.id.meow_input_edit_text;
                    TextView inputEditText = ViewBindings.findChildViewById(rootView, i);
                    if (inputEditText != null) {
                        i = R.id.meow_view_divider;
                        View dividerView = ViewBindings.findChildViewById(rootView, i);
                        if (dividerView != null) {
                            return new MsgFragmentMeowInteractAudioBinding(
                                    (ConstraintLayout) rootView, audioContainer, audioButton,
                                    inputContainer, inputEditText, dividerView);
                        }
                    }
                }
            }
        }
        String str = "Missing required view with ID: ";
        str = str.concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(str);
    }

    @NonNull
    public static MsgFragmentMeowInteractAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The @NonNull on this local only informs tools and does no check. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        @NonNull
        View root = inflater.inflate(R.layout.msg_fragment_meow_interact_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

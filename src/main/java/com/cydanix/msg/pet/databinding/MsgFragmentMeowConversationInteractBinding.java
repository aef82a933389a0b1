/*
 * Binds the msg_fragment_meow_conversation_interact layout, a ConstraintLayout root with a
 * FragmentContainerView for child fragments, an input RelativeLayout, an audio button, an input
 * text view, a back image and a title. bind resolves the six children in nested order and builds
 * the binding only when every one is found. Otherwise it throws with the ID of the first miss.
 * inflate inflates without attaching, adds to parent if asked, then binds.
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

public final class MsgFragmentMeowConversationInteractBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView containerView;

    @NonNull
    public final RelativeLayout inputLayout;

    @NonNull
    public final ImageView audioButton;

    @NonNull
    public final TextView inputEditText;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView titleText;

    public MsgFragmentMeowConversationInteractBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView containerView, @NonNull RelativeLayout inputLayout,
            @NonNull ImageView audioButton, @NonNull TextView inputEditText,
            @NonNull ImageView backImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.inputLayout = inputLayout;
        this.audioButton = audioButton;
        this.inputEditText = inputEditText;
        this.backImage = backImage;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgFragmentMeowConversationInteractBinding bind(@NonNull View rootView) {
        // i is set before each lookup so the final throw can name the ID that failed. If
        // dialog_fl_input is missing, for instance, the error names it and the audio button is
        // never searched.
        int i = R.id.dialog_fl_container;
        FragmentContainerView containerView = ViewBindings.findChildViewById(rootView, i);
        if (containerView != null) {
            i = R.id.dialog_fl_input;
            RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, i);
            if (inputLayout != null) {
                i = R.id.meow_input_btn_audio;
                ImageView audioButton = ViewBindings.findChildViewById(rootView, i);
                if (audioButton != null) {
                    // This ID comes from the uikit library's R class rather than the app's. The
                    // layout must therefore hold the input view under that library ID, and a
                    // failure here reports the library ID's resource name.
                    i = com.torrato.core.uikit.R.id.meow_input_edit_text;
                    TextView inputEditText = ViewBindings.findChildViewById(rootView, i);
                    if (inputEditText != null) {
                        i = R.id.view_iv_back;
                        ImageView backImage = ViewBindings.findChildViewById(rootView, i);
                        if (backImage != null) {
                            i = R.id.view_tv_title;
                            TextView titleText = ViewBindings.findChildViewById(rootView, i);
                            if (titleText != null) {
                                // The root is cast to ConstraintLayout, so a layout with another
                                // root type fails here with a ClassCastException even after all
                                // its children were found.
                                return new MsgFragmentMeowConversationInteractBinding(
                                        (ConstraintLayout) rootView, containerView, inputLayout,
                                        audioButton, inputEditText, backImage, titleText);
                            }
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
    public static MsgFragmentMeowConversationInteractBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false so the inflater can derive layout params from
        // it, and the view is attached by hand afterwards. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.msg_fragment_meow_conversation_interact, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

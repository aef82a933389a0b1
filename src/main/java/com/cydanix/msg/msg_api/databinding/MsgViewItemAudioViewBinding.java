/*
 * Looks up the six views of an audio message item under a view that already holds them, and keeps
 * them together in one object. bind checks the required IDs in a fixed order and stops at the
 * first one missing, naming it in the exception. The binding is built only when all six are found.
 * There is no inflate method, so the caller has to put the layout's views in place before calling
 * bind.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

/**
 * Holds the views of msg_view_item_audio_view, a merge layout that AudioView inflates into itself:
 * the icon row with its three wave icons and the two duration labels.
 */
public final class MsgViewItemAudioViewBinding implements ViewBinding {
    /**
     * The view passed to bind, which is not one of the looked-up children; getRoot returns it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView audioItemIcon;

    @NonNull
    public final ImageView audioItemSecondIcon;

    @NonNull
    public final TextView leftDuration;

    @NonNull
    public final TextView rightDuration;

    public MsgViewItemAudioViewBinding(@NonNull View rootView, @NonNull LinearLayout layout,
            @NonNull ImageView firstIcon, @NonNull ImageView audioItemIcon,
            @NonNull ImageView audioItemSecondIcon, @NonNull TextView leftDuration,
            @NonNull TextView rightDuration) {
        this.rootView = rootView;
        this.layout = layout;
        this.firstIcon = firstIcon;
        this.audioItemIcon = audioItemIcon;
        this.audioItemSecondIcon = audioItemSecondIcon;
        this.leftDuration = leftDuration;
        this.rightDuration = rightDuration;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is the view the merge layout was inflated into; each child is required.
     */
    @NonNull
    public static MsgViewItemAudioViewBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it still names the view that was missing.
        int id;
        // Every break leaves this block with id set to the missing view; a full match returns
        // inside the block, so the code after it runs only on a miss.
        missingId: {
            id = R.id.audio_root;
            // findChildViewById searches below rootView, so audio_root has to be a descendant of
            // the view the layout went into, not that view itself.
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.audio_item_first_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }
            id = R.id.audio_item_icon;
            ImageView audioItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (audioItemIcon == null) {
                break missingId;
            }
            id = R.id.audio_item_second_icon;
            ImageView audioItemSecondIcon = ViewBindings.findChildViewById(rootView, id);
            if (audioItemSecondIcon == null) {
                break missingId;
            }
            id = R.id.tv_audio_item_left_duration;
            TextView leftDuration = ViewBindings.findChildViewById(rootView, id);
            if (leftDuration == null) {
                break missingId;
            }
            id = R.id.tv_audio_item_right_duration;
            TextView rightDuration = ViewBindings.findChildViewById(rootView, id);
            if (rightDuration == null) {
                break missingId;
            }
            // Reached only when all six lookups succeeded, so no field is ever null.
            return new MsgViewItemAudioViewBinding(rootView, layout, firstIcon, audioItemIcon,
                    audioItemSecondIcon, leftDuration, rightDuration);
        }
        // Turns the numeric ID into its resource name for the message; for example, a missing
        // first icon is reported under the name of audio_item_first_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

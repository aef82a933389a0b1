/*
 * Binds the audio-record layout, a ConstraintLayout holding a hint icon, a hint text and a
 * circular progress view, to typed final fields. inflate builds the tree from the layout and
 * passes its root to bind, and bind can also be called on a root inflated elsewhere. Each child is
 * found once, so later field reads need no lookups.
 */
package com.altaza.core.uikit.input.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.core.uikit.input.R;
import com.cydanix.msg.msg_api.view.CircleProgressView;

public final class MeowFragmentAudioRecordBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView hintIcon;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final CircleProgressView progressView;

    public MeowFragmentAudioRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hintIcon, @NonNull TextView hintText, @NonNull CircleProgressView progressView) {
        this.root = rootView;
        this.hintIcon = hintIcon;
        this.hintText = hintText;
        this.progressView = progressView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Children are resolved in a fixed order, and the first missing one stops the chain with i
     * still set to its ID, so the exception names it: if the icon is found but the text is not,
     * the message gives the name of meow_audio_tv_hint.
     */
    @NonNull
    public static MeowFragmentAudioRecordBinding bind(@NonNull View view) {
        String missingId;
        int i;
        i = R.id.meow_audio_iv_hint;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.meow_audio_tv_hint;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.meow_audio_view_progress;
                CircleProgressView circleProgressView = (CircleProgressView) ViewBindings.findChildViewById(view, i);
                if (circleProgressView != null) {
                    // Casting the root means that a top view other than a ConstraintLayout throws
                    // ClassCastException here.
                    return new MeowFragmentAudioRecordBinding(((ConstraintLayout)view), imageView, textView, circleProgressView);
                }
            }
        }
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MeowFragmentAudioRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true the view is
        // added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.meow_fragment_audio_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

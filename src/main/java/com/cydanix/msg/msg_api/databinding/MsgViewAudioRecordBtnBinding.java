/*
 * Holds typed references to an audio record button area under a RelativeLayout root: a FrameLayout
 * button with an icon, a CircleProgressView, a hint text inside a hint LinearLayout, and a
 * RelativeLayout child. bind finds six children by ID in a fixed order and passes them, with the
 * root, to the constructor. There is no inflate, so the caller supplies an already inflated view.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;
import com.cydanix.msg.msg_api.view.CircleProgressView;

public final class MsgViewAudioRecordBtnBinding implements ViewBinding {

    @NonNull
    public final FrameLayout audioButton;

    @NonNull
    public final ImageView audioButtonIcon;

    @NonNull
    public final TextView audioHint;

    @NonNull
    public final LinearLayout audioHintLayout;

    /**
     * The child with ID layout_audio. It is a different view from rootLayout, even though both are
     * RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout audioLayout;

    /**
     * Found under ID view_time and typed as this package's CircleProgressView, so the layout must
     * declare that class for the cast in bind to succeed.
     */
    @NonNull
    public final CircleProgressView progressView;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Parameters follow bind's lookup order, and each is stored unchanged in its field.
     */
    public MsgViewAudioRecordBtnBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout audioBtn, @NonNull ImageView audioBtnIcon, @NonNull TextView audioHint, @NonNull RelativeLayout audioLayout, @NonNull LinearLayout llAudioHint, @NonNull CircleProgressView viewTime) {
        this.rootLayout = rootView;
        this.audioButton = audioBtn;
        this.audioButtonIcon = audioBtnIcon;
        this.audioHint = audioHint;
        this.audioLayout = audioLayout;
        this.audioHintLayout = llAudioHint;
        this.progressView = viewTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MsgViewAudioRecordBtnBinding bind(@NonNull View rootView) {
        // There are six nested checks, and the first null result skips the rest and falls to the
        // throw with id naming that view. For instance, a missing audio_hint after two successful
        // lookups reports audio_hint.
        int id = R.id.audio_btn;
        FrameLayout audioBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (audioBtn != null) {
            id = R.id.audio_btn_icon;
            ImageView audioBtnIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (audioBtnIcon != null) {
                id = R.id.audio_hint;
                TextView audioHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (audioHint != null) {
                    id = R.id.layout_audio;
                    RelativeLayout audioLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (audioLayout != null) {
                        id = R.id.ll_audio_hint;
                        LinearLayout llAudioHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llAudioHint != null) {
                            id = R.id.view_time;
                            CircleProgressView viewTime = (CircleProgressView) ViewBindings.findChildViewById(rootView, id);
                            if (viewTime != null) {
                                return new MsgViewAudioRecordBtnBinding((RelativeLayout) rootView, audioBtn, audioBtnIcon, audioHint, audioLayout, llAudioHint, viewTime);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

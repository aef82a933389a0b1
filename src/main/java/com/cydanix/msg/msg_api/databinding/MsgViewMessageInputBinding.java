/*
 * Holds typed references to a message input bar: an emoji-capable text field, a send button, an
 * audio record button and a set of option icons and containers, all under a ConstraintLayout root.
 * bind searches the root for nineteen required children by id in a fixed order and builds the
 * holder only if every one is found. Otherwise it throws a NullPointerException naming the first
 * missing id. UiKitEmojiconGifEditText and AudioRecordButton are typed directly, so the layout
 * must declare those classes, or subclasses of them, at those ids.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.emoji.view.UiKitEmojiconGifEditText;
import com.cydanix.msg.msg_api.R;
import com.cydanix.msg.msg_api.view.AudioRecordButton;

public final class MsgViewMessageInputBinding implements ViewBinding {
    /**
     * Same object as llAtArea; both are taken from the root view passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout helper that is still a View, so bind finds it by id like the other
     * children.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView btnTogetherPlay;
    /**
     * Typed as the project's AudioRecordButton, so a layout with another view class at
     * input_audio_button makes bind fail with ClassCastException rather than with the missing-view
     * error.
     */
    @NonNull
    public final AudioRecordButton inputAudioButton;
    /**
     * Typed as the uikit emoji edit text, so the same exact-class rule as inputAudioButton applies
     * at input_edit_text.
     */
    @NonNull
    public final UiKitEmojiconGifEditText inputEditText;
    @NonNull
    public final ImageView inputEmoji;
    @NonNull
    public final LinearLayout inputOptionsArea;
    @NonNull
    public final ImageView inputSendButton;
    @NonNull
    public final ImageView ivAlbum;
    @NonNull
    public final ImageView ivAlbumOnInput;
    @NonNull
    public final ImageView ivAudio;
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final ImageView ivEmojiOnInput;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final LinearLayout layoutEdit;
    @NonNull
    public final LinearLayout layoutEmoji;
    /**
     * Not found by a child lookup: bind assigns the root view here, so this is identical to
     * rootLayout and to what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout llAtArea;
    @NonNull
    public final LinearLayout llBottomFunction;
    /**
     * Found by id among the root's descendants, so it is a nested ConstraintLayout and not the
     * root assigned to rootLayout.
     */
    @NonNull
    public final ConstraintLayout msgInputLayout;
    @NonNull
    public final TextView tvMsgInputBtRefer;

    /**
     * Assigns references without any checks. Many parameters share a type, so swapping two
     * ImageView arguments still compiles but wires the wrong icons; bind passes them in
     * declaration order.
     */
    public MsgViewMessageInputBinding(@NonNull ConstraintLayout rootLayout, @NonNull Barrier barrier,
                                      @NonNull ImageView btnTogetherPlay, @NonNull AudioRecordButton inputAudioButton,
                                      @NonNull UiKitEmojiconGifEditText inputEditText, @NonNull ImageView inputEmoji,
                                      @NonNull LinearLayout inputOptionsArea, @NonNull ImageView inputSendButton,
                                      @NonNull ImageView ivAlbum, @NonNull ImageView ivAlbumOnInput,
                                      @NonNull ImageView ivAudio, @NonNull ImageView ivCamera,
                                      @NonNull ImageView ivEmoji, @NonNull ImageView ivEmojiOnInput,
                                      @NonNull ImageView ivGift, @NonNull LinearLayout layoutEdit,
                                      @NonNull LinearLayout layoutEmoji, @NonNull ConstraintLayout llAtArea,
                                      @NonNull LinearLayout llBottomFunction, @NonNull ConstraintLayout msgInputLayout,
                                      @NonNull TextView tvMsgInputBtRefer) {
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.btnTogetherPlay = btnTogetherPlay;
        this.inputAudioButton = inputAudioButton;
        this.inputEditText = inputEditText;
        this.inputEmoji = inputEmoji;
        this.inputOptionsArea = inputOptionsArea;
        this.inputSendButton = inputSendButton;
        this.ivAlbum = ivAlbum;
        this.ivAlbumOnInput = ivAlbumOnInput;
        this.ivAudio = ivAudio;
        this.ivCamera = ivCamera;
        this.ivEmoji = ivEmoji;
        this.ivEmojiOnInput = ivEmojiOnInput;
        this.ivGift = ivGift;
        this.layoutEdit = layoutEdit;
        this.layoutEmoji = layoutEmoji;
        this.llAtArea = llAtArea;
        this.llBottomFunction = llBottomFunction;
        this.msgInputLayout = msgInputLayout;
        this.tvMsgInputBtRefer = tvMsgInputBtRefer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MsgViewMessageInputBinding bind(@NonNull View rootView) {
        // Tracks the id being searched for, so the throw after the block can name whichever lookup
        // failed; it is reassigned before each search.
        int id;
        // Any failed null check exits this block without returning and reaches the throw; only the
        // innermost branch returns.
        missingId: {
            id = R.id.barrier;
            // The result type is inferred from the variable, so a view of a different class at
            // this id fails with ClassCastException at the assignment, before the null check runs.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = R.id.btn_together_play;
                ImageView btnTogetherPlay = ViewBindings.findChildViewById(rootView, id);
                if (btnTogetherPlay != null) {
                    id = R.id.input_audio_button;
                    AudioRecordButton inputAudioButton = ViewBindings.findChildViewById(rootView, id);
                    if (inputAudioButton != null) {
                        id = R.id.input_edit_text;
                        UiKitEmojiconGifEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
                        if (inputEditText != null) {
                            id = R.id.input_emoji;
                            ImageView inputEmoji = ViewBindings.findChildViewById(rootView, id);
                            if (inputEmoji != null) {
                                id = R.id.input_options_area;
                                LinearLayout inputOptionsArea = ViewBindings.findChildViewById(rootView, id);
                                if (inputOptionsArea != null) {
                                    id = R.id.input_send_button;
                                    ImageView inputSendButton = ViewBindings.findChildViewById(rootView, id);
                                    if (inputSendButton != null) {
                                        id = R.id.iv_album;
                                        ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
                                        if (ivAlbum != null) {
                                            id = R.id.iv_album_on_input;
                                            ImageView ivAlbumOnInput = ViewBindings.findChildViewById(rootView, id);
                                            if (ivAlbumOnInput != null) {
                                                id = R.id.iv_audio;
                                                ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
                                                if (ivAudio != null) {
                                                    id = R.id.iv_camera;
                                                    ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivCamera != null) {
                                                        id = R.id.iv_emoji;
                                                        ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivEmoji != null) {
                                                            id = R.id.iv_emoji_on_input;
                                                            ImageView ivEmojiOnInput = ViewBindings.findChildViewById(rootView, id);
                                                            if (ivEmojiOnInput != null) {
                                                                id = R.id.iv_gift;
                                                                ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
                                                                if (ivGift != null) {
                                                                    id = R.id.layout_edit;
                                                                    LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
                                                                    if (layoutEdit != null) {
                                                                        id = R.id.layout_emoji;
                                                                        LinearLayout layoutEmoji = ViewBindings.findChildViewById(rootView, id);
                                                                        if (layoutEmoji != null) {
                                                                            // The root is cast directly rather than searched
                                                                            // for; a root that is not a ConstraintLayout fails
                                                                            // here with ClassCastException.
                                                                            ConstraintLayout llAtArea = (ConstraintLayout) rootView;
                                                                            id = R.id.ll_bottom_function;
                                                                            LinearLayout llBottomFunction = ViewBindings.findChildViewById(rootView, id);
                                                                            if (llBottomFunction != null) {
                                                                                id = R.id.msg_input_layout;
                                                                                ConstraintLayout msgInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (msgInputLayout != null) {
                                                                                    id = R.id.tv_msg_input_bt_refer;
                                                                                    TextView tvMsgInputBtRefer = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvMsgInputBtRefer != null) {
                                                                                        // Reached only when all nineteen lookups returned
                                                                                        // non-null. The root is cast once more for
                                                                                        // rootLayout, giving the same object as llAtArea.
                                                                                        return new MsgViewMessageInputBinding((ConstraintLayout) rootView, barrier,
                                                                                                btnTogetherPlay, inputAudioButton, inputEditText, inputEmoji, inputOptionsArea,
                                                                                                inputSendButton, ivAlbum, ivAlbumOnInput, ivAudio, ivCamera, ivEmoji,
                                                                                                ivEmojiOnInput, ivGift, layoutEdit, layoutEmoji, llAtArea, llBottomFunction,
                                                                                                msgInputLayout, tvMsgInputBtRefer);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_gift is absent but every view before it is present, id was last set to
        // R.id.iv_gift, so the message names iv_gift's full resource name; layout_edit and the
        // views after it are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

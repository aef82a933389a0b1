/*
 * Switches a chat input bar between typing and a voice-recording panel. A fragment-scoped view
 * model holds the mode flag, 0 for text and 1 for audio. The audio button and the text field
 * change that flag, and an observer passes every change to switchInputModel. That method swaps the
 * button icon, shows or hides the keyboard, and shows or hides the panel. The panel's height
 * follows the tallest keyboard seen, so it fills the keyboard's space.
 */
package com.altaza.core.uikit.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.altaza.core.uikit.input.audio.AudioRecorderViewModel
import com.altaza.core.uikit.input.databinding.MeowFragmentMsgAudioInputBinding
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.cydanix.DensityUtil
import app.storage.StorageManager2

/**
 * 语音输入.
 */
open class MeowAudioInputFragment : MeowInputFragment() {

    /**
     * Set in onCreateView and read afterwards, so touching it before the view exists throws.
     */
    lateinit var mAudioViewBinding: MeowFragmentMsgAudioInputBinding

    /**
     * 键盘的高度
     */
    private var saveKeyboardHeight: Int = Math.max(
        StorageManager2.defaultCache.getInt("key_board_height"),
        DensityUtil.dp(100)
    )

    private val distance = DensityUtil.dp(24)

    // 最大录音时长
    open val maxInputVoiceTime = 60 * 1000L + 50

    /**
     * Scoped to this fragment, so the flag lives as long as the fragment does.
     */
    open val mAudioRecorderViewModel: AudioRecorderViewModel by viewModels()

    override fun onKeyboardHeightChanged(pair: Pair<Boolean, Int>) {
        // The stored height only grows: with 800 stored, a later report of 0 for a hidden keyboard
        // leaves it at 800.
        this.saveKeyboardHeight = Math.max(saveKeyboardHeight, pair.second)
        super.onKeyboardHeightChanged(pair)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The edit text and send button are passed to base-class fields before the view is
        // returned.
        mAudioViewBinding = MeowFragmentMsgAudioInputBinding.inflate(inflater, container, false)
        meowInputEditText = mAudioViewBinding.meowInputEditText
        meowInputBtnSend = mAudioViewBinding.meowInputBtnSend
        return mAudioViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAudioViewBinding.audioButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mAudioRecorderViewModel.toggleFlag()
            }
        })
        mAudioRecorderViewModel.flag.observe(viewLifecycleOwner) { eventType ->
            switchInputModel(eventType)
        }

        // 1 = audio panel shown: focusing the text field switches back to text input
        mAudioViewBinding.meowInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mAudioRecorderViewModel.flag.value == 1) {
                    mAudioRecorderViewModel.toggleFlag()
                }
            }
        }

        mAudioViewBinding.meowInputEditText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Tapping a field that already has focus fires no focus change, so this click path
                // covers returning to text from audio mode.
                val hasFocus = mAudioViewBinding.meowInputEditText.hasFocus()
                if (hasFocus) {
                    if (mAudioRecorderViewModel.flag.value == 1) {
                        mAudioRecorderViewModel.toggleFlag()
                    }
                }
            }
        })
        // Passes the 60050 ms limit from maxInputVoiceTime to the recorder.
        mAudioRecorderViewModel.setDuration(maxInputVoiceTime)
    }

    private fun switchInputModel(eventType: Int) {
        when (eventType) {
            // text input
            0 -> {
                mAudioViewBinding.audioButton.setImageResource(R.drawable.meow_input_ic_audio)
                QMUIKeyboardHelper.showKeyboard(mAudioViewBinding.meowInputEditText)
                mAudioViewBinding.audioContainer.visibility = View.GONE
            }

            // audio input
            1 -> {
                mAudioViewBinding.audioButton.setImageResource(R.drawable.meow_input_ic_keyboard)
                QMUIKeyboardHelper.setKeyboardShown(mAudioViewBinding.meowInputEditText, false)
                // A zero delay runs the resize on a later pass, after the keyboard-hide call has
                // been made.
                mAudioViewBinding.audioContainer.postDelayed({
                    val layoutParams = mAudioViewBinding.audioContainer.layoutParams
                    // Layout params are only reassigned when the height really changes.
                    if (layoutParams.height != saveKeyboardHeight) {
                        layoutParams.height = saveKeyboardHeight
                        mAudioViewBinding.audioContainer.layoutParams = layoutParams
                    }
                    mAudioViewBinding.audioContainer.visibility = View.VISIBLE
                }, 0L)
            }
        }
    }

}

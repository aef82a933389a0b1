/*
 * Text input fragment for the pet interaction screen that pairs a text box with an audio button
 * and coordinates with an audio recorder view model. It inflates its own layout and hands the edit
 * text and send button to the inherited input fragment. The audio button sets the recorder flag to
 * 1. Two observers reset it to -1: one when sending becomes enabled, one when the activity-wide UI
 * result's first value is false.
 */
package com.cydanix.msg.pet.interact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.altaza.core.uikit.input.MeowInputViewModel
import com.altaza.core.uikit.input.MeowMsgInputFragment
import com.altaza.core.uikit.input.audio.AudioRecorderViewModel
import com.altaza.core.uikit.input.databinding.MeowViewAudioInputBinding
import com.altaza.core.uikit.util.MeowUiViewModel
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener

class MeowInteractTextInputFragment : MeowMsgInputFragment() {

    /**
     * Scoped to the parent fragment, so the parent and sibling fragments get the same instances.
     */
    override val mInputViewModel: MeowInputViewModel by viewModels({ requireParentFragment() })
    private val mAudioViewModel: AudioRecorderViewModel by viewModels({ requireParentFragment() })
    /**
     * Activity-scoped, so it is shared with every fragment in the host activity.
     */
    private val mUiViewModel: MeowUiViewModel by activityViewModels()

    private lateinit var mViewBinding: MeowViewAudioInputBinding

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,): View {
        mViewBinding = MeowViewAudioInputBinding.inflate(inflater, container, false)
        // Assigns the inherited fields before returning, so they are set by the time onViewCreated
        // runs.
        meowInputEditText = mViewBinding.meowInputEditText
        meowInputBtnSend = mViewBinding.meowInputBtnSend
        return mViewBinding.root
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on every pause and shown again on resume, with 100 passed as the
        // delay.
        QMUIKeyboardHelper.hideKeyboard(mViewBinding.meowInputEditText)
    }

    override fun onResume() {
        super.onResume()
        QMUIKeyboardHelper.showKeyboard(mViewBinding.meowInputEditText, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.audioButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mAudioViewModel.setFlag(1)
            }
        })
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, not
        // the fragment.
        mInputViewModel.sendEnabled.observe(viewLifecycleOwner) {
            if (it) {
                mAudioViewModel.setFlag(-1)
            }
        }
        mUiViewModel.result.observe(viewLifecycleOwner) {
            // Only a false first value resets the flag; a true one leaves it unchanged.
            if (!it.first) {
                mAudioViewModel.setFlag(-1)
            }
        }
    }
}

/*
 * Hosts the interactive audio input panel. It inflates the layout, hands the text field and audio
 * button to the inherited input fields, and embeds a MeowInteractAudioStreamFragment in the audio
 * container. The recorder view model comes from the parent fragment, so fragments under that
 * parent share one instance. Tapping the audio button writes a flag to that model, and when its
 * state turns to pressed, queued home audio and Cocos music are stopped.
 */
package com.cydanix.msg.pet.interact

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import com.altaza.cocos.CocosAudioController
import com.altaza.core.uikit.input.MeowMsgInputFragment
import com.altaza.core.uikit.input.audio.AudioRecorderViewModel
import com.altaza.core.uikit.input.audio.RecordState
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.cydanix.msg.pet.R
import com.cydanix.msg.pet.audio.HomeAudioPlayerManager
import com.cydanix.msg.pet.databinding.MsgFragmentMeowInteractAudioBinding

class MeowInteractAudioInputFragment : MeowMsgInputFragment() {
    /**
     * Scoped to the parent fragment through requireParentFragment, which throws
     * IllegalStateException on first access if this fragment is not nested in another fragment.
     */
    private val mAudioRecorderViewModel by viewModels<AudioRecorderViewModel>(
        ownerProducer = { requireParentFragment() })
    private val mAudioStreamViewModel by viewModels<AudioStreamConnectionViewModel>(
        ownerProducer = { requireParentFragment() })
    lateinit var mViewBinding: MsgFragmentMeowInteractAudioBinding

    companion object {
        /**
         * Also used as the tag of the child stream fragment, so
         * childFragmentManager.findFragmentByTag(TAG) finds it.
         */
        const val TAG = "MeowInteractInputFragment"
    }

    /**
     * Returning null means this override supplies no Animation, whatever nextAnim holds.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = MsgFragmentMeowInteractAudioBinding.inflate(inflater, container, false)
        (mViewBinding.inputEditText).also { meowInputEditText = it }
        (mViewBinding.audioButton).also { meowInputBtnSend = it }
        return mViewBinding.root
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        // View models owned by this fragment get no arguments or saved-state data through these
        // extras.
        return CreationExtras.Empty
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting any listener makes the root clickable, which is how it consumes the taps; the
        // body stays empty.
        mViewBinding.root.setOnClickListener {
            //不进行处理,免得穿透到底层
        }

        meowInputBtnSend.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mAudioRecorderViewModel.setFlag(0)
            }
        })

        // Bound to the view lifecycle, so the observer goes away with the view. Only PressedState
        // acts, and nothing here resumes the stopped audio.
        mAudioRecorderViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                RecordState.PressedState -> {
                    //关闭基础音频
                    HomeAudioPlayerManager.releaseQueue()
                    CocosAudioController.pauseMusic()
                }
                else -> {}
            }
        }

        mInputViewModel.sendEnabled.observe(viewLifecycleOwner) {
           // nothing to do here
        }

        // Runs on every view creation. replace removes any fragment already in the container, and
        // commit applies the change asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.meow_input_audio_container,MeowInteractAudioStreamFragment(),TAG).commit()

    }

}

/*
 * Voice input fragment for a pet conversation that shares its recorder ViewModel with the parent
 * fragment, so both see one recording state. Recordings are capped at the configured seconds times
 * 1000 plus 50 ms, so a 60 s config gives 60050 ms. When the state becomes pressed, it empties the
 * home audio queue and pauses Cocos music before recording.
 */
package com.cydanix.msg.pet

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.OooO_2
import androidx.lifecycle.viewmodel.CreationExtras

import com.altaza.cocos.CocosAudioController
import com.altaza.core.uikit.input.MeowAudioInputFragment
import com.altaza.core.uikit.input.audio.AudioRecorderViewModel
import com.altaza.core.uikit.input.audio.RecordState
import com.cydanix.feature.config.bean.PetVoiceConfig
import com.cydanix.msg.pet.audio.HomeAudioPlayerManager

class MeowConversationAudioInputFragment : MeowAudioInputFragment() {

    /**
     * 与父 Fragment 共用录音 ViewModel
     */
    private val audioRecorderViewModel by viewModels<AudioRecorderViewModel>(ownerProducer = {
        requireParentFragment()
    })

    /**
     * Gives the base class the parent-scoped instance. The lazy lookup calls
     * requireParentFragment, so first access fails if this fragment has no parent.
     */
    override val mAudioRecorderViewModel: AudioRecorderViewModel
        get() = audioRecorderViewModel

    /**
     * 单位 ms
     */
    override val maxInputVoiceTime: Long = PetVoiceConfig.getMaxVoiceSeconds() * 1000L + 50

    override val defaultViewModelCreationExtras: CreationExtras
        get() = OooO_2.OooO00o(this)

    /**
     * 监听录音状态，按下时停止正在播放的音频
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner stops delivery once the view is destroyed, so no callbacks
        // reach a dead view.
        audioRecorderViewModel.state.observe(viewLifecycleOwner) {
            if (it == RecordState.PressedState) {
                HomeAudioPlayerManager.releaseQueue()
                CocosAudioController.pauseMusic()
            }
        }
    }
}

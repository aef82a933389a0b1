/*
 * Streaming variant of the audio record panel. It swaps the inherited recorder wrapper for an
 * AudioStreamRecorderFragment and takes its length cap from the stream limit rather than the
 * default one. MeowInteractAudioInputFragment places it in its audio container.
 */
package com.cydanix.msg.pet.interact

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import com.altaza.core.uikit.input.audio.AudioRecorderFragment
import com.altaza.core.uikit.input.audio.MeowAudioRecordFragment
import com.cydanix.feature.config.bean.PetVoiceConfig

class MeowInteractAudioStreamFragment : MeowAudioRecordFragment() {
    /**
     * lazy builds the wrapper once, on first access, and returns that same instance afterwards.
     */
    override val mAudioRecordWrapperFragment: AudioRecorderFragment by lazy { AudioStreamRecorderFragment() }
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    /**
     * Example: a stream limit of 30 gives 30 * 1000 + 50 = 30050 ms.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // configured seconds converted to milliseconds, plus 50 ms
        mAudioRecorderViewModel.setDuration(PetVoiceConfig.getStreamSecondLimit()*1000L+50L)
    }
}

/*
 * Audio record panel that keeps the inherited recorder behaviour but caps recording length with
 * the default stream limit from PetVoiceConfig.
 */
package com.cydanix.msg.pet.interact

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import com.altaza.core.uikit.input.audio.MeowAudioRecordFragment
import com.cydanix.feature.config.bean.PetVoiceConfig

class MeowInteractAudioRecordFragment : MeowAudioRecordFragment() {
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }


    /**
     * Example: a limit of 60 gives 60 * 1000 + 50 = 60050 ms. The 1000L literal makes the product
     * a Long, so large limits cannot overflow Int.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // configured seconds converted to milliseconds, plus 50 ms
        mAudioRecorderViewModel.setDuration(PetVoiceConfig.getDefaultStreamSecondLimit()*1000L+50L)
    }
}

/*
 * Holds the LiveData streams shared by the pet chat view models: chat state, message events, the
 * voice switch and pages of audio history. postMsgs wraps a batch of messages into a single
 * success event on msgEvent, and setVoiceEnabled updates the voice switch. Both use postValue, so
 * they can be called from any thread.
 */
package com.cydanix.msg.pet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.pet.message.AudioMessage
import app.pet.message.BaseMessage
import app.net.Resource2
import app.storage.StorageManager2
import java.util.LinkedList

open class MeowMsgDataViewModel : ViewModel() {
    // region live data
    val mutableChatState = MutableLiveData<Resource2<Any>>()
    val chatState: LiveData<Resource2<Any>> = mutableChatState

    val mutableMsgEvent = MutableLiveData<Resource2<Any>>()
    val msgEvent: LiveData<Resource2<Any>> = mutableMsgEvent

    // endregion

    val mutableVoiceSwitch = MutableLiveData<Boolean>(true)
    private val voiceSwitch: LiveData<Boolean> = mutableVoiceSwitch

    /**
     * Read from storage only once, when the view model is created, and defaults to true; later
     * changes to the stored setting are not reflected here.
     */
    val isPetVoiceEnabled: Boolean =
        StorageManager2.getInstance().getBoolean("prefs_key_setting_pet_voice_switch", true)

    val mutableHistoryPage = MutableLiveData<Pair<Int, List<AudioMessage>>>()
    val historyPage: LiveData<Pair<Int, List<AudioMessage>>> = mutableHistoryPage

    fun postMsgs(vararg msgs: BaseMessage) {
        val data = LinkedList<BaseMessage>()
        msgs.forEach { data.add(it) }
        mutableMsgEvent.postValue(
            Resource2.success(data)
        )
    }

    fun setVoiceEnabled(enabled: Boolean) {
        mutableVoiceSwitch.postValue(enabled)
    }

}

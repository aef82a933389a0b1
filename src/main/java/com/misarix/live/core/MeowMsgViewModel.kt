/*
 * Turns custom IM messages about mic kick-outs and mic changes into LiveData events. A dispatcher
 * is registered with ImService when the view model is created and unregistered in onCleared, so
 * messages stop arriving once the view model is cleared.
 */
package com.misarix.live.core

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.market.callback.ResultCallback
import com.misarix.live.core.bean.msg.LiveKickOutMsg
import com.misarix.live.core.bean.msg.LiveMicChangeMsg
import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.common.utils.lifecycle.WrapLivedata
import com.torrato.core.im.ImService

class MeowMsgViewModel : ViewModel() {

    private val msgListener = MsgDispatcher()

    private val kickOutSource = WrapLivedata<LiveKickOutMsg?>()

    val kickOut: LiveData<LiveKickOutMsg?> = kickOutSource

    private val micChangeSource = WrapLivedata<LiveMicChangeMsg?>()

    val micChange: LiveData<LiveMicChangeMsg?> = micChangeSource

    init {
        ImService.registerCustomMessageHandler(msgListener)
    }

    override fun onCleared() {
        super.onCleared()
        ImService.unregisterCustomMessageHandler(msgListener)
    }

    private inner class MsgDispatcher : ResultCallback {

        @WorkerThread
        override fun onResult(msgType: String, json: String) {
            // Other message types are ignored, and JSON that fails to parse is dropped by the
            // early return.
            if (msgType == "PET_MIC_KICKOUT") {
                val msg = JsonUtil.fromJson(json, LiveKickOutMsg::class.java) ?: return
                // postValue is used because the handler runs off the main thread.
                kickOutSource.postValue(msg)
            } else if (msgType == "PET_MIC_CHANGE") {
                val msg = JsonUtil.fromJson(json, LiveMicChangeMsg::class.java) ?: return
                micChangeSource.postValue(msg)
            }
        }
    }
}

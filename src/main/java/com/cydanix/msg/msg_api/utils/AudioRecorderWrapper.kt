package com.cydanix.msg.msg_api.utils

import chat.callback.RecorderTimer
import com.cydanix.msg.msg_api.utils.recorder.LameRecorder

/**
 * A RecorderTimer that passes every call through to a LameRecorder made at construction.
 */
class AudioRecorderWrapper : RecorderTimer {

    val recorder: RecorderTimer

    init {
        recorder = LameRecorder()
    }

    override fun elapsedTime(): Long {
        return recorder.elapsedTime()
    }

    override fun isRecording(): Boolean {
        return recorder.isRecording()
    }

    /**
     * Same value as elapsedTime, under a duration-oriented name.
     */
    fun getRecordDuration(): Long {
        return recorder.elapsedTime()
    }

    /**
     * A short recording is worth telling only when recording could start, that is when the
     * microphone permission was granted; without it the permission hint has been shown instead.
     */
    val isTooShort: Boolean
        get() = (recorder as? LameRecorder)?.getPermissionGranted() == true

    override fun cancel() {
        recorder.cancel()
    }

    override fun start() {
        recorder.start()
    }

    override fun stop(): Long {
        return recorder.stop()
    }

}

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

    override fun getElapsedTime(): Long {
        return recorder.getElapsedTime()
    }

    override fun isRecording(): Boolean {
        return recorder.isRecording()
    }

    /**
     * Same value as getElapsedTime, under a duration-oriented name.
     */
    fun getRecordDuration(): Long {
        return recorder.getElapsedTime()
    }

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

/*
 * Records microphone audio with MediaRecorder into the cache record folder prepared by the base
 * fragment, and passes finished recordings to the shared view model. start releases any earlier
 * recorder, configures and starts a new one, then stamps startTime. stop releases the recorder,
 * then discards recordings shorter than 1000 ms and rejects a missing or empty file; otherwise it
 * posts the path and duration. cancel releases the recorder and deletes the partial file.
 * mMediaRecorder is non-null only from start until the next stop or cancel.
 */
package com.altaza.core.uikit.input.audio

import android.media.MediaRecorder
import app.util3.ToastUtils
import com.altaza.core.uikit.input.LOG
import com.torrato.language_api.R
import java.io.File
import kotlin.Pair

class AudioRecordWrapperFragment : AudioRecorderFragment() {
    private var mMediaRecorder: MediaRecorder? = null
    /**
     * filePath is cleared to an empty string even when deletion throws, so a later stop finds no
     * path; tag only labels the logged error.
     */
    private fun deleteRecordFile(tag: String) {
        val path = filePath ?: return
        if (path.isEmpty()) return
        try {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            LOG.logThrowable(AudioRecorderFragment.TAG, e, tag)
        }
        filePath = ""
    }

    private fun stopAndReleaseRecorder() {
        val recorder = mMediaRecorder ?: return
        // stop() can throw, so it is caught here to make sure release() and the nulling below
        // still run.
        try {
            recorder.stop()
        } catch (e: Exception) {
            LOG.logThrowable(AudioRecorderFragment.TAG, e, "stop")
        }
        recorder.release()
        mMediaRecorder = null
    }

    override fun start() {
        stopAndReleaseRecorder()
        if (mMediaRecorder == null) mMediaRecorder = android.media.MediaRecorder()
        try {
            mMediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(android.media.MediaRecorder.OutputFormat.AMR_NB)
                setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AMR_NB)
                // Names the file after the current time to the second, so two starts within the
                // same second write to the same file.
                filePath = "$folderPath${getCurrentDate()}.mp3"
                setOutputFile(filePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            LOG.logThrowable(AudioRecorderFragment.TAG, e, "start permission")
        }
        startTime = System.currentTimeMillis()
    }

    override fun stop() {
        if (mMediaRecorder == null) return
        endTime = System.currentTimeMillis()
        stopAndReleaseRecorder()
        LOG.i(AudioRecorderFragment.TAG, "stop ,duration : $duration, path : $filePath")
        // duration is measured from startTime to now. Under one second the file is deleted, and
        // the toast appears only when the view model reports the permission as granted.
        if (duration < 1000) {
            if (hasAudioPermission) ToastUtils.showToastRes(R.string.msg_api_record_short)
            deleteRecordFile("stop short")
            return
        }
        val path = filePath
        if (path.isNullOrEmpty()) {
            ToastUtils.showToastRes(R.string.msg_api_record_fail)
            return
        }
        val file = File(path)
        if (!file.exists() || file.length() <= 0) {
            ToastUtils.showToastRes(R.string.msg_api_record_fail)
            return
        }
        // Posts the (path, duration) pair and then null.
        mAudioRecorderViewModel.postRecordResult(Pair(path, duration))
        mAudioRecorderViewModel.postRecordResult(null)
    }

    override fun cancel() {
        stopAndReleaseRecorder()
        deleteRecordFile("cancel")
    }

    val amplitude: Double
        get() = mMediaRecorder!!.maxAmplitude.toDouble()
}

/*
 * Records microphone audio as raw PCM into a .wav file, then writes a WAV header over the file's
 * start once recording stops. start() builds an AudioRecord on the calling thread and posts
 * MSG_START to a worker handler, whose loop copies buffers to the file until isRecording is
 * cleared or MAX_RECORD_TIME is passed. stop() and cancel() release the recorder first, which
 * clears the flag, and then post MSG_STOP (add header, publish result) or MSG_CANCEL (delete the
 * file). One handler dispatches its messages one at a time, so these follow-up messages run only
 * after MSG_START's loop has returned. filePath, startTime and duration are shared with the base
 * class.
 */
package com.altaza.core.uikit.input.audio

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import android.os.Bundle
import android.os.Handler
import android.os.Message
import app.apm.ApmSdk
import com.altaza.core.uikit.input.WavHeaders
import com.altaza.core.uikit.input.LOG as log
import com.torrato.core.common.utils.HandlerFactory
import com.torrato.language_api.R
import app.util3.ToastUtils.showToastRes
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicBoolean

class AudioWaveRecorderFragment : AudioRecorderFragment(), Handler.Callback {
    /**
     * Created in onCreate; because it is lateinit, calling start, stop or cancel before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mWorkerHandler: Handler

    private val waveConfig = AudioWaveConfig()

    private var mAudioRecorder: AudioRecord? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    /**
     * Holds -1 whenever no recorder is held; start sets it and internalReleaseRecorder resets it.
     */
    var audioSessionId = -1
        private set

    /**
     * Written by the calling thread and polled by the worker loop, so a cleared flag becomes
     * visible to that loop.
     */
    private var isRecording = AtomicBoolean(false)

    private var timeModulus = 1

    /**
     * A null closeable is skipped, and any Throwable from close is logged under the prefix, not
     * rethrown, so a failing close in a finally block cannot replace the caller's result.
     */
    private fun closeQuietly(closeable: Closeable?, prefix: String = "") {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (e: Throwable) {
            log.logThrowable(TAG, e, "$prefix closeQuietly")
        }
    }

    /**
     * The flag is cleared before stopping, so the worker loop exits even when the recorder is
     * null. When the recorder is null, the elvis return skips the "finished" log. If stop()
     * throws, only a log entry is made: the field and audioSessionId keep their values.
     */
    private fun internalReleaseRecorder(from: String) {
        log.d(TAG, "$from called")
        try {
            isRecording.set(false)
            mAudioRecorder?.let {
                it.stop()
                it.release()
                audioSessionId = -1
                mAudioRecorder = null
            } ?: return
        } catch (e: Throwable) {
            log.logThrowable(TAG, e, "internalReleaseRecorder")
        }
        log.d(TAG, "$from finished")
    }

    /**
     * A null recorder gives false, so this check guards start, stop and cancel.
     */
    private fun isAudioRecorderInitialized() = mAudioRecorder?.state == AudioRecord.STATE_INITIALIZED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWorkerHandler = HandlerFactory.createHandler(TAG, "WaveRecorderThread", this)
    }

    override fun cancel() {
        if (isAudioRecorderInitialized()) {
            internalReleaseRecorder("cancel")
            mWorkerHandler.sendEmptyMessage(MSG_CANCEL)
        }
    }

    /**
     * Releases the recorder without posting MSG_STOP or MSG_CANCEL, then quits the handler.
     */
    override fun onDetach() {
        super.onDetach()
        internalReleaseRecorder("onDetach")
        mWorkerHandler.let {
            HandlerFactory.quitHandler(handler = it)
        }
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        if (isAudioRecorderInitialized()) return
        try {
            // The local shadows the field, which is assigned only after startRecording succeeds.
            val mAudioRecorder = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                waveConfig.sampleRate,
                waveConfig.channels,
                waveConfig.audioEncoding,
                AudioRecord.getMinBufferSize(waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding)
            )
            // Bytes per second of mono audio; for example, a bit depth of 16 at 16000 Hz gives
            // 16*16000/8 = 32000, and stereo doubles that to 64000.
            timeModulus = (WavHeaders.getBitDepth(waveConfig.audioEncoding) * waveConfig.sampleRate) / 8
            if (waveConfig.channels == AudioFormat.CHANNEL_IN_STEREO) {
                timeModulus *= 2
            }
            audioSessionId = mAudioRecorder.audioSessionId
            // Set before MSG_START is posted, so the loop's first check passes.
            isRecording.set(true)
            mAudioRecorder.startRecording()
            // Android returns null here when the device has no noise suppressor.
            noiseSuppressor = NoiseSuppressor.create(mAudioRecorder.audioSessionId)

            this.mAudioRecorder = mAudioRecorder
            mWorkerHandler.sendEmptyMessage(MSG_START)
        } catch (e: Throwable) {
            // Any failure is sent to the tracker with the exception message, a toast is shown, and
            // no MSG_START is posted.
            ApmSdk.tracker.millenniumEvent("audio_record_failed", mapOf("stack" to e.message.orEmpty()))
            showToastRes(R.string.not_support_yet)
            mAudioRecorder = null
        }
    }

    override fun stop() {
        if (isAudioRecorderInitialized()) {
            internalReleaseRecorder("stop")
            // Read after release; recordings shorter than 1000 ms are deleted instead of
            // finalized.
            val duration = duration
            if (duration < 1000L) {
                showToastRes(R.string.msg_api_record_short)
                mWorkerHandler.sendEmptyMessage(MSG_CANCEL)
            } else {
                mWorkerHandler.sendEmptyMessage(MSG_STOP)
            }
        }
    }

    /**
     * Every branch returns false.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_START -> {
                log.d(TAG, "MSG_START")
                // write data to file
                var saveOutput: BufferedOutputStream? = null
                try {
                    val mAudioRecorder = this.mAudioRecorder ?: run {
                        log.d(TAG, "MSG_START: audioRecord is null")
                        return false
                    }
                    // If this returns a negative error code, ByteArray throws, and the catch below
                    // logs it.
                    val minBufferSize = AudioRecord.getMinBufferSize(waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding)
                    val filePath = folderPath + getCurrentDate() + ".wav"
                    val data = ByteArray(minBufferSize)
                    // Set on the worker just before the loop, so duration counts from when writing
                    // begins.
                    startTime = System.currentTimeMillis()
                    this.filePath = filePath
                    // Opened in append mode, so data lands after any bytes already in the file.
                    saveOutput = BufferedOutputStream(FileOutputStream(filePath, true))
                    // The loop ends once isRecording is cleared by internalReleaseRecorder; the
                    // duration clause also ends it once the elapsed time passes
                    // MAX_RECORD_TIME, so it caps the length.
                    while (isRecording.get() && duration <= MAX_RECORD_TIME) {
                        // Blocks until audio arrives; zero or negative results (error codes) write
                        // nothing.
                        val read = mAudioRecorder.read(data, 0, minBufferSize)
                        if (read > 0) {
                            saveOutput.write(data, 0, read)
                        }
                    }
                    saveOutput.flush()
                    log.d(TAG, "MSG_START, write finished, duration: ${duration}, path : $filePath")
                } catch (e: Exception) {
                    log.logThrowable(TAG, e, "MSG_START")
                } finally {
                    closeQuietly(saveOutput)
                }
                log.d(TAG, "MSG_START")
            }

            MSG_STOP -> {
                log.i(TAG, "MSG_STOP : ${duration}, filePath: ${this.filePath}")
                val duration = duration
                var rawOutput: FileInputStream? = null
                var writeInput: RandomAccessFile? = null
                try {
                    val filePath = this.filePath ?: return false
                    val file = FileInputStream(File(filePath)).also { rawOutput = it }
                    // the WAV header takes the first 44 bytes of the file
                    val header = WavHeaders.createWavHeader((file.channel.size() - 44).toInt(), waveConfig.sampleRate,
                        WavHeaders.getChannelCount(waveConfig.channels), WavHeaders.getBitDepth(waveConfig.audioEncoding))
                    // Opened "rw" at offset 0, so the header replaces the first bytes and the rest
                    // of the file stays.
                    val output = RandomAccessFile(File(filePath), "rw").also { writeInput = it }
                    output.seek(0)
                    output.write(header)
                    // Reached only when the header was written without throwing.
                    mAudioRecorderViewModel.postRecordResult(filePath to duration)
                } catch (e: Throwable) {
                    log.logThrowable(TAG, e, "MSG_STOP")
                } finally {
                    closeQuietly(rawOutput, "InputStream")
                    closeQuietly(writeInput, "RandomAccessFile")
                }
                // Reset after success and after failure alike, ending this recording's timing.
                startTime = 0
            }

            MSG_CANCEL -> {
                var delete = false
                try {
                    val filePath = this.filePath ?: run {
                        log.d(TAG, "MSG_CANCEL: filePath is null")
                        log.d(TAG, "MSG_CANCEL File deleted: false")
                        return false
                    }
                    val file = File(filePath)
                    delete = if (file.exists()) {
                        file.delete()
                    } else {
                        log.d(TAG, "MSG_CANCEL: file not exists")
                        false
                    }
                } catch (e: Throwable) {
                    log.logThrowable(TAG, e, "MSG_CANCEL")
                } finally {
                    // A null path was already logged in the early-return branch above, so it is
                    // not logged again.
                    if (this.filePath != null) {
                        log.d(TAG, "MSG_CANCEL File deleted: $delete")
                    }
                }
                startTime = 0
            }
        }

        return false
    }

    companion object {
        private const val TAG = "AudioWaveRecorderFragment"

        private const val MSG_START = 1
        private const val MSG_STOP = 2
        private const val MSG_CANCEL = 3

        /**
         * 60000 ms, so one recording is capped at 60 seconds.
         */
        private const val MAX_RECORD_TIME = 60000L
    }
}

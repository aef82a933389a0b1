/*
 * Records microphone audio into an MP3 file under the app cache on a background task. start()
 * checks or requests the record-audio permission and, once it is granted, calls startRecording().
 * startRecording() names a timestamped file, sets the shared recording flag and start time, and
 * hands recordToFile() to AsyncExecutor. recordToFile() reads PCM samples, encodes them with
 * AndroidLame and writes each chunk until stop() or cancel() clears the flag or the time cap is
 * reached.
 */
package com.cydanix.msg.msg_api.utils.recorder

import android.annotation.SuppressLint
import android.media.AudioRecord
import androidx.core.content.ContextCompat
import app.apm.ApmSdk
import chat.callback.RecorderTimer
import com.naman14.androidlame.AndroidLame
import com.naman14.androidlame.LameBuilder
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.DateUtils
import com.torrato.base.common.utils.IOUtil
import com.torrato.language_api.R
import locale.LocaleUtils
import msg.manager.MsgHelper
import app.permission.PermissionModule
import app.storage.StorageManager2
import app.util3.AppContext
import app.util3.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class LameRecorder : RecorderTimer {
    private val bitDepth = 16
    private val channelCount = 2
    private val recordDir: String = AppContext.getAppContext().cacheDir.absolutePath + "/record/"
    private val sampleRate = 44100
    /**
     * The flags are atomic because the caller's thread writes them and the background loop reads
     * them.
     */
    private val recording = AtomicBoolean(false)
    private val cancelled = AtomicBoolean(false)
    private var permissionGranted = false
    private var filePath: String? = null
    private var startTime: Long = 0
    private var stopTime: Long = 0

    fun getPermissionGranted(): Boolean {
        return this.permissionGranted
    }

    override fun start() {
        val context = AppContext.getAppContext()
        // A check result of 0 is taken as granted and leads straight to recording.
        if (this.permissionGranted || ContextCompat.checkSelfPermission(AppContext.getAppContext(), "android.permission.RECORD_AUDIO") == 0) {
            this.permissionGranted = true
            startRecording()
            return
        }
        // The callbacks only update permissionGranted and do not start recording, so the caller
        // must call start() again after a grant.
        PermissionModule.permissionManager.requestPermissions(context, arrayOf("android.permission.RECORD_AUDIO")) {
            onGranted {
                permissionGranted = true
            }
            onDenied {
                ToastUtils.showToast(LocaleUtils.getString(R.string.permission_audio_leak_hint))
                permissionGranted = false
            }
        }
    }

    /**
     * Clears the flag the loop polls and returns the elapsed milliseconds without waiting for the
     * loop to flush and close the file.
     */
    override fun stop(): Long {
        this.recording.set(false)
        this.stopTime = System.currentTimeMillis()
        // The path is stored under "voice_path" in the default cache so the recording can be found
        // later.
        StorageManager2.defaultCache.putString("voice_path", this.filePath)
        MsgHelper.getLogger().i("msg:msg-api", "The path of audio data saved under - " + this.filePath)
        return this.stopTime - this.startTime
    }

    override fun isRecording(): Boolean {
        return this.recording.get()
    }

    /**
     * Ends the loop like stop(), but stores neither the path nor a stop time, and the partial file
     * stays on disk.
     */
    override fun cancel() {
        this.recording.set(false)
        this.cancelled.set(true)
        MsgHelper.getLogger().i("msg:msg-api", "The path of audio data saved under - " + this.filePath)
    }

    override fun elapsedTime(): Long {
        return System.currentTimeMillis() - this.startTime
    }

    @SuppressLint("MissingPermission")
    fun startRecording() {
        // Names have one-second precision, so two starts within the same second produce the same
        // path.
        this.filePath = this.recordDir + createTimestamp() + ".mp3"
        // The flag and start time are set before the task is submitted, so the loop condition is
        // already true and the time cap counts from here.
        this.recording.set(true)
        this.startTime = System.currentTimeMillis()
        AsyncExecutor.submitSafely {
            recordToFile()
        }
    }

    fun createTimestamp(): String {
        return DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
    }

    private fun recordToFile() {
        val file = File(this.filePath!!)
        // An existing file only yields a debug log, and the FileOutputStream below truncates and
        // reuses it.
        if (!file.createNewFile()) {
            MsgHelper.getLogger().d("msg:msg-api", "file created failed")
        }
        var audioRecord: AudioRecord? = null
        var androidLame: AndroidLame? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            // bitDepth and channelCount go into getMinBufferSize's channel-configuration and
            // audio-format arguments, and the constructor below receives the same values with
            // twice the minimum buffer.
            val min_buffer: Int = AudioRecord.getMinBufferSize(this.sampleRate, this.bitDepth, this.channelCount)
            MsgHelper.getLogger().d("msg:msg-api", "Initialising audio recorder..")
            val record = AudioRecord(1, this.sampleRate, this.bitDepth, this.channelCount, min_buffer * 2)
            // state 0 means the recorder could not be initialised
            if (record.getState() == 0) {
                ToastUtils.showToast(LocaleUtils.getString(R.string.msg_api_record_fail))
                ApmSdk.tracker.millenniumEvent("audio_error", "stage" to "init")
                return
            }
            audioRecord = record
            MsgHelper.getLogger().d("msg:msg-api", "creating short buffer array")
            // 44100 × 2 × 3 = 264,600 shorts, more than any read fills, since each read asks for
            // at most min_buffer samples.
            val buffer_size: Int = this.sampleRate * 2 * 3
            val buffer: ShortArray = ShortArray(buffer_size)
            MsgHelper.getLogger().d("msg:msg-api", "creating mp3 buffer")
            // 7200 + 264,600 × 2 × 1.25 = 668,700 bytes, which leaves room for the output of any
            // chunk and for the final flush.
            val mp3buffer: ByteArray = ByteArray((7200 + buffer_size * 2 * 1.25).toInt())
            val stream = FileOutputStream(file)
            fileOutputStream = stream
            MsgHelper.getLogger().d("msg:msg-api", "Initialising Andorid Lame")
            // The encoder produces mono 32 kbps MP3 at the 44,100 Hz input rate.
            val lame = LameBuilder().setInSampleRate(this.sampleRate).setOutChannels(1).setOutBitrate(32).setOutSampleRate(this.sampleRate).build()
            androidLame = lame
            MsgHelper.getLogger().d("msg:msg-api", "started audio recording")
            record.startRecording()
            // recording is capped at a little over one minute
            while (this.recording.get() && elapsedTime() < 1000 * 60 + 50) {
                // This returns the number of shorts read, or a negative error code, which skips
                // encoding.
                val bytesRead: Int = record.read(buffer, 0, min_buffer)
                if (bytesRead > 0) {
                    // The same buffer is passed as both left and right input.
                    val bytesEncoded: Int = lame.encode(buffer, buffer, bytesRead, mp3buffer)
                    if (bytesEncoded > 0) {
                        stream.write(mp3buffer, 0, bytesEncoded)
                    }
                }
            }
            MsgHelper.getLogger().d("msg:msg-api", "stopped recording")
            // This writes out the samples still held inside the encoder.
            val outputMp3buf: Int = lame.flush(mp3buffer)
            MsgHelper.getLogger().d("msg:msg-api", "flushed " + outputMp3buf + " bytes")
            if (outputMp3buf > 0) {
                MsgHelper.getLogger().d("msg:msg-api", "writing final mp3buffer to outputstream")
                stream.write(mp3buffer, 0, outputMp3buf)
            }
        } catch (e: Throwable) {
            MsgHelper.getLogger().logThrowable("msg:msg-api", e, "some happen")
            ApmSdk.tracker.millenniumEvent("audio_error", "stage" to "record", "stack" to (e.message ?: ""))
        } finally {
            // Each resource is released in its own try block, so one failure does not skip the
            // others.
            try {
                MsgHelper.getLogger().d("msg:msg-api", "releasing audio recorder")
                if (audioRecord != null) {
                    audioRecord.stop()
                    audioRecord.release()
                }
            } catch (e: Exception) {
                MsgHelper.getLogger().logThrowable("msg:msg-api", e, "audio record release")
                ApmSdk.tracker.millenniumEvent("audio_error", "stage" to "release", "stack" to (e.message ?: ""))
            }
            try {
                MsgHelper.getLogger().d("msg:msg-api", "closing android lame")
                if (androidLame != null) {
                    androidLame.close()
                }
            } catch (e: Exception) {
                MsgHelper.getLogger().logThrowable("msg:msg-api", e, "android lame close")
                ApmSdk.tracker.millenniumEvent("audio_error", "stage" to "lame_close", "stack" to (e.message ?: ""))
            }
            try {
                MsgHelper.getLogger().d("msg:msg-api", "closing output stream")
                if (fileOutputStream != null) {
                    fileOutputStream.flush()
                }
            } catch (e: Exception) {
                ApmSdk.tracker.millenniumEvent("audio_error", "stage" to "stream_close", "stack" to (e.message ?: ""))
                MsgHelper.getLogger().logThrowable("msg:msg-api", e, "output stream close")
            } finally {
                // This runs even when flush throws, so the stream is closed either way.
                IOUtil.closeQuietly(fileOutputStream, "msg:msg-api")
            }
        }
    }

    /**
     * This runs after the property initialisers above, so recordDir is already set, and it creates
     * the folder that recordToFile() writes into.
     */
    init {
        val dir: File = File(this.recordDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    companion object
}

/*
 * Binds to the speech service in onCreate and unbinds in onDestroy. It passes its own Messenger in
 * the bind intent so replies arrive on the main thread. start, stop and cancel each send a command
 * number, but only once the service Messenger is known; any sent before the connection arrives are
 * dropped. Only replies that parse as JSON objects with final set to true reach the view model, so
 * partial results are ignored.
 */
package com.cydanix.msg.pet.interact

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.fragment.app.viewModels
import com.altaza.core.uikit.input.audio.AudioRecorderFragment
import com.google.gson.JsonParser

/**
 * The recorder of the pet chat's voice input: it streams the microphone through the bound
 * [MeowAudioStreamService] (1 start, 2 stop, 3 cancel) and hands the final recognised text of the
 * speech socket (answer 12) to the chat screen's [AudioStreamConnectionViewModel].
 */
class AudioStreamRecorderFragment : AudioRecorderFragment() {

    /**
     * The view model is scoped to the third ancestor fragment. This fragment must sit at least
     * that deep, or requireParentFragment throws.
     */
    private val mAudioStreamViewModel by viewModels<AudioStreamConnectionViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment().requireParentFragment() })

    private val clientMessenger = Messenger(Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 12) {
            // A missing or malformed message, or one that is not a JSON object, gives null instead
            // of throwing.
            val answer = runCatching { JsonParser.parseString(msg.data.getString("message")).asJsonObject }.getOrNull()
            if (answer?.get("final")?.asBoolean == true) {
                // A final answer without text posts an empty string.
                mAudioStreamViewModel.text.value = answer.get("text")?.asString ?: ""
            }
        }
        // Every message, including ones other than 12, is marked handled.
        true
    })
    private var serviceMessenger: Messenger? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A null binder leaves serviceMessenger null, so commands are skipped.
            serviceMessenger = service?.let { Messenger(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceMessenger = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().bindService(
            Intent(requireContext(), MeowAudioStreamService::class.java)
                .putExtra(MeowAudioStreamService.EXTRA_MESSENGER, clientMessenger),
            connection, Context.BIND_AUTO_CREATE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().unbindService(connection)
    }

    private fun send(what: Int) {
        serviceMessenger?.send(Message.obtain(null, what))
    }

    override fun start() {
        startTime = System.currentTimeMillis()
        send(1)
    }

    override fun stop() {
        endTime = System.currentTimeMillis()
        send(2)
    }

    override fun cancel() {
        send(3)
    }
}

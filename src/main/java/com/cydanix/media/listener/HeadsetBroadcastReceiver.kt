/*
 * Turns headset media-button presses and audio-becoming-noisy events into one app broadcast whose
 * action is this class's name, with an Int "media_key" extra of 1 for play and 2 for pause or
 * unplug. The broadcast is sent for every non-null intent, even with no extra, for example on
 * key-down or for other keys.
 */
package com.cydanix.media.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent

class HeadsetBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Fully qualified class name, used as the action of the outgoing broadcast so receivers
         * can filter on it.
         */
        @JvmField
        val ACTION = HeadsetBroadcastReceiver::class.java.name
    }

    override fun onReceive(context: Context, intent: Intent?) {
        intent ?: return
        val action = intent.action
        val mediaIntent = Intent(ACTION)
        if (Intent.ACTION_MEDIA_BUTTON == action) {
            // 当前是否有媒体按键，如果不是，直接结束广播
            val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
            // 返回当前键盘事件的级别，只处理 ACTION_UP
            if (event.action == KeyEvent.ACTION_UP) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PLAY -> mediaIntent.putExtra("media_key", 1)
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> mediaIntent.putExtra("media_key", 2)
                }
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == action) {
            // 拔出耳机的时候关闭音频
            mediaIntent.putExtra("media_key", 2)
        }
        // 发送广播
        context.sendBroadcast(mediaIntent)
    }
}

/*
 * Connects a PlayerControl to Android audio. It reads and sets the STREAM_MUSIC volume, requests
 * and abandons audio focus, and turns focus changes and media-key broadcasts into pause, resume
 * and play calls on the player. The constructor registers both receivers right away.
 * registeredReceivers records what is registered, so release unregisters each receiver at most
 * once.
 */
package com.cydanix.media.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.cydanix.media.listener.HeadsetBroadcastReceiver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AudioController {
    public Context context;
    public AudioManager audioManager;
    public PlayerControl player;
    // 监听耳机插拔与多媒体按键广播
    public HeadsetBroadcastReceiver headsetReceiver;
    /**
     * Keyed by receiver instance. A key's presence means that receiver is currently registered,
     * and the unregister methods remove the key after unregistering.
     */
    public final Map<Object, Class<?>> registeredReceivers = new ConcurrentHashMap<>();

    public AudioController(Context context, PlayerControl player) {
        this.context = context;
        this.player = player;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        headsetReceiver = new HeadsetBroadcastReceiver();
        registerHeadsetReceiver();
        registerMediaKeyReceiver();
    }

    public void setVolume(int volume) {
        // Flags 0 sets the level without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public void requestAudioFocus() {
        // Asks for a transient gain on the music stream. The same listener object is passed to
        // abandonAudioFocus, which is how the system matches the two calls.
        audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    public void release() {
        // Focus is dropped before the receivers go; each unregister step is skipped if that
        // receiver is not recorded as registered.
        abandonAudioFocus();
        unregisterHeadsetReceiver();
        unregisterMediaKeyReceiver();
    }

    // 处理音频焦点变化
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 失去音频焦点，暂停
                    if (player != null)player.pause();
                    break;
                // No break here: ducking falls through and calls resume, just like a gain.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 可以降低音量，但不需要暂停
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 获得音频焦点，恢复播放
                    if (player != null)player.resume();
                    break;
            }
        }
    };

    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void unregisterHeadsetReceiver() {
        // The map check turns a second call into a no-op instead of an IllegalArgumentException
        // from unregisterReceiver.
        if (this.context != null && registeredReceivers.containsKey(headsetReceiver)) {
            context.unregisterReceiver(headsetReceiver);
            ComponentName mediaBtn = new ComponentName(context.getPackageName(), HeadsetBroadcastReceiver.class.getName());
            audioManager.unregisterMediaButtonEventReceiver(mediaBtn);
            registeredReceivers.remove(headsetReceiver);
        }
    }

    /**
     * The HeadsetBroadcastReceiver is used in two ways: the instance is registered dynamically for
     * ACTION_AUDIO_BECOMING_NOISY, and its class is registered by component name as the
     * media-button receiver.
     */
    public final void registerHeadsetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(headsetReceiver, filter);
        ComponentName componentName = new ComponentName(context.getPackageName(), HeadsetBroadcastReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(componentName);
        registeredReceivers.put(headsetReceiver, headsetReceiver.getClass());
    }

    public final void registerMediaKeyReceiver() {
        IntentFilter filter = new IntentFilter(HeadsetBroadcastReceiver.ACTION);
        context.registerReceiver(mediaKeyReceiver, filter);
        registeredReceivers.put(mediaKeyReceiver, mediaKeyReceiver.getClass());
    }

    public final void unregisterMediaKeyReceiver() {
        if (context != null && registeredReceivers.containsKey(mediaKeyReceiver)) {
            context.unregisterReceiver(mediaKeyReceiver);
            registeredReceivers.remove(mediaKeyReceiver);
        }
    }
    // 处理多媒体按键广播
    public final BroadcastReceiver mediaKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (HeadsetBroadcastReceiver.ACTION.equals(intent.getAction())) {
                // A media_key of 1 plays and 2 pauses; a missing extra gives -1 and, like any
                // other value, is ignored.
                int keyCode = intent.getIntExtra("media_key", -1);
                switch (keyCode) {
                    case 1:
                        if (player != null)player.play();
                        break;
                    case 2:
                        if (player != null)player.pause();
                        break;
                }
            }
        }
    };
}

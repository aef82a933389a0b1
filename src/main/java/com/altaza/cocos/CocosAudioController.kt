/*
 * Gates game audio in the Cocos JavaScript engine with one shared flag, musicEnabled. pauseMusic
 * and resumeMusic each return at once when the flag already matches, so repeated calls do nothing,
 * and they flip the flag before any engine work. Resuming reads the stored music switch and volume
 * and passes the volume, or 0 when the switch is off, to callCocosMethod under the name
 * updateVolumn.
 */
package com.altaza.cocos

import navigation.FloatViewChecker
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import app.storage.StorageManager2

object CocosAudioController {

    @JvmField
    var musicEnabled = true

    private fun pauseAllAudio() {
        Cocos2dxJavascriptJavaBridge.evalString(
            "cc.audioEngine.pauseAll();"
        )
    }

    private fun resumeAllAudio() {
        Cocos2dxJavascriptJavaBridge.evalString(
            "cc.audioEngine.resumeAll();"
        )
    }

    /**
     * 接口调用
     */
    fun setAudioPaused(paused: Boolean) {
        // Pausing here sends volume 0 to the script side and clears musicEnabled, leaving the audio
        // engine untouched.
        if (paused) {
            musicEnabled = false
            CocosRuntime.STATE.engine.callCocosMethod(
                "updateVolumn",
                0
            )
        } else {
            resumeMusic()
        }
    }

    /**
     * 内部控制
     */
    fun pauseMusic() {
        if (!musicEnabled) return
        musicEnabled = false

        // The pause script is posted to the GL thread rather than evaluated on the caller's
        // thread.
        Cocos2dxHelper.runOnGLThread {
            pauseAllAudio()
        }
    }

    fun resumeMusic() {
        // While the live float view is showing, nothing happens at all, not even the flag change.
        if (FloatViewChecker.isLiveFloatViewShowing()) return
        if (musicEnabled) return
        // The flag turns true even when the stored switch is off, so a later pauseMusic call still
        // runs.
        musicEnabled = true
        if (StorageManager2.defaultCache.getBoolean(
                "prefs_key_setting_music_switch",
                true
            )
        ) {
            Cocos2dxHelper.runOnGLThread {
                resumeAllAudio()
            }
            val volume = StorageManager2.defaultCache.getInt(
                "prefs_key_setting_music_volume",
                50
            )
            CocosRuntime.STATE.engine.callCocosMethod(
                "updateVolumn",
                volume
            )
        } else {
            CocosRuntime.STATE.engine.callCocosMethod(
                "updateVolumn",
                0
            )
        }
    }
}

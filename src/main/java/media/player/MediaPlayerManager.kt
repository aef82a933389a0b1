/*
 * Process-wide playback manager reached through instance, which returns the single
 * MediaPlayerManager held by the nested PlayerHolder object. play configures the primary
 * controller with the listener, media info and options, then resumes it; release pauses that same
 * controller.
 */
package media.player

import com.cydanix.media.base.VideoOptions
import com.cydanix.media.model.MediaInfo
import media.control.MediaController
import media.listener.PlaybackListener

/**
 * 媒体播放管理类
 *
 */
class MediaPlayerManager private constructor() {

    private val primaryPlayer: MediaController
    private val secondaryPlayer: MediaController

    init {
        primaryPlayer = MediaController()
        secondaryPlayer = MediaController()
    }

    /**
     * 播放普通视频
     *
     * @param mediaInfo  媒体信息
     * @param option     播放参数
     * @param listener   播放回调
     */
    fun play(mediaInfo: MediaInfo?, option: VideoOptions = VideoOptions.Builder().build(), listener: PlaybackListener? = null) {
        // A null media info returns before the controller is touched, so the previously set
        // listener and media stay in place.
        if (mediaInfo == null) {
            return
        }
        mediaInfo.toString()
        primaryPlayer?.let {
            it.setPlaybackListener(listener)
            it.setMediaInfo(mediaInfo)
            it.setPlayerHolder(option)
            it.resume()
        }
    }

    fun release() {
        primaryPlayer?.pause()
    }

    @Suppress("ObjectPropertyName", "ClassName") /*简单实现一个单例*/
    object PlayerHolder {
        /**
         * Created on first access to PlayerHolder, following Kotlin's object initialization.
         */
        val player: MediaPlayerManager = MediaPlayerManager()
    }


    companion object {
        /** 获取播放器实例 */
        val instance: MediaPlayerManager get() = PlayerHolder.player
    }

}

package com.misarix.rtc.core

import androidx.annotation.Keep

/**
 * 视频配置的参数
 */
@Keep
data class VideoEncoderConfig(
    /**
     * 目前主画面流的码率
     */
    var bitrate: Int = 0,
    /**
     * 编码的目标帧率 (fps)
     */
    var frame_rate: Int = 0,
    /**
     * 编码的目标宽度
     */
    var width: Int = 0,
    /**
     * 编码的目标高度
     */
    var height: Int = 0,

    var enableH265: Boolean = false
)

/*
 * Chat voice settings whose instance fields hold server values. The companion reads those values
 * back from the current UserConfiguration at call time, falling back to the same defaults (10
 * items, 5 seconds). It also exposes fixed audio constants that no config overrides. Each call
 * re-reads the service, so updates show up at once.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean
import com.cydanix.feature.config.ConfigUtils

/**
 * 聊天语音配置
 */
class PetVoiceConfig : BaseBean() {
    /**
     * 语音发送时间间隔（时间单位:秒）
     */
    @SerializedName("send_interval")
    var sendInterval: Long = 5L

    /**
     * 自动播放条数
     */
    @SerializedName("auto_play_size")
    var autoPlaySize: Int = 10

    /**
     * 历史分页数量
     */
    @SerializedName("history_page_size")
    var historyPageSize: Int = 100

    companion object {

        /**
         * Fixed at 15 and not configurable; getDefaultStreamSecondLimit returns the same number
         * independently.
         */
        private val streamSecondLimit: Long = 15L
        private val sampleRate: Int = 8000
        private val audioFormat: Int = 3

        fun getAudioFormat(): Int {
            return audioFormat
        }

        /*每次自动播放条数*/
        fun getConfiguredAutoPlaySize(): Int {
            // A null config, a null petVoiceConfig or a null autoPlaySize all yield 10.
            return (ConfigUtils.userConfigService.get() as UserConfiguration?)?.petVoiceConfig?.autoPlaySize
                ?: 10
        }

        fun getSampleRate(): Int {
            return sampleRate
        }

        /**
         * This is a literal 15, not read from streamSecondLimit, so changing one leaves the other
         * as it is.
         */
        fun getDefaultStreamSecondLimit(): Long {
            return 15
        }

        fun getStreamSecondLimit(): Long {
            return streamSecondLimit
        }

        /** 语音消息发送时间间隔（毫秒） */
        fun getSendIntervalMillis(): Long {
            val sendInterval = (ConfigUtils.userConfigService.get() as UserConfiguration?)?.petVoiceConfig?.sendInterval
                    ?: 5L
            // Converts seconds to milliseconds; for example, the default of 5 gives 5000.
            return 1000L * sendInterval
        }
    }
}

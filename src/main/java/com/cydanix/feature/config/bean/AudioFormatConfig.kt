/*
 * Holds audio settings where only sampleRate, default 44100, can be reassigned; the format and
 * channel values are fixed vals.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class AudioFormatConfig : BaseBean() {
    var sampleRate: Int = 44100
    val audioFormat: Int = 2
    val channels: Int = 1
}

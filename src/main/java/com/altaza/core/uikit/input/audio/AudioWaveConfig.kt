/*
 * Mutable recording settings whose defaults are 16000 Hz, mono input and 16-bit PCM.
 */
package com.altaza.core.uikit.input.audio

import android.media.AudioFormat

/**
 * What the recorders open the microphone with: sample rate in Hz, channel mask and PCM encoding.
 */
class AudioWaveConfig {
    var sampleRate: Int = 16000
    var channels: Int = AudioFormat.CHANNEL_IN_MONO
    var audioEncoding: Int = AudioFormat.ENCODING_PCM_16BIT
}

/*
 * Stand-in for AndroidLame's builder (com.naman14.androidlame), which no registry serves. It keeps
 * the settings the app's recorder gives under the names it calls them by and builds the stand-in
 * encoder with them.
 */
package com.naman14.androidlame

/**
 * Only four settings; the library's builder also takes quality, mode, VBR and ID3 tag settings.
 */
class LameBuilder {
    var inSampleRate = 44100
        private set
    var outChannels = 2
        private set
    var outBitrate = 128
        private set
    var outSampleRate = 0
        private set

    /** The input sample rate in Hz. */
    fun setInSampleRate(rate: Int): LameBuilder = apply { inSampleRate = rate }

    /** The number of output channels. */
    fun setOutChannels(channels: Int): LameBuilder = apply { outChannels = channels }

    /** The output bit rate in kbit/s. */
    fun setOutBitrate(bitrate: Int): LameBuilder = apply { outBitrate = bitrate }

    /** The output sample rate in Hz. */
    fun setOutSampleRate(rate: Int): LameBuilder = apply { outSampleRate = rate }

    fun build(): AndroidLame = AndroidLame(this)
}

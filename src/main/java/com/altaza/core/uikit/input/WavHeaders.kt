/*
 * Builds the 44-byte header of a PCM WAV file from the data length and audio format, writing
 * multi-byte fields low byte first. getBitDepth and getChannelCount turn AudioFormat constants
 * into the numbers that createWavHeader takes.
 */
package com.altaza.core.uikit.input

import android.media.AudioFormat

object WavHeaders {

    /**
     * Any encoding other than 8-, 16- or 32-bit PCM falls back to 16.
     */
    fun getBitDepth(audioFormat: Int): Int = when (audioFormat) {
        android.media.AudioFormat.ENCODING_PCM_8BIT -> 8
        android.media.AudioFormat.ENCODING_PCM_16BIT -> 16
        android.media.AudioFormat.ENCODING_PCM_32BIT -> 32
        else -> 16
    }

    fun getChannelCount(channelConfig: Int): Int {
        // Any channel config other than stereo counts as one channel.
        return if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) {
            2
        } else {
            1
        }
    }

    fun createWavHeader(
        pcmByteLength: Int,
        sampleRate: Int,
        channels: Int,
        bitsPerSample: Int
    ): ByteArray {
        val header = ByteArray(44)
        // At 44100 Hz with 2 channels and 16 bits, byteRate is 176400 bytes per second and
        // blockAlign is 4.
        val byteRate = sampleRate * channels * bitsPerSample / 8
        val blockAlign = channels * bitsPerSample / 8
        val formatPcm = 1.toShort()

        writeAscii(header, 0, "RIFF")
        // The RIFF size is the file length minus 8, which is the other 36 header bytes plus the
        // data.
        writeInt(header, 4, 36 + pcmByteLength)
        writeAscii(header, 8, "WAVE")
        writeAscii(header, 12, "fmt ")
        // The fmt chunk body is 16 bytes long for plain PCM.
        writeInt(header, 16, 16)
        writeShort(header, 20, formatPcm)
        writeShort(header, 22, channels.toShort())
        writeInt(header, 24, sampleRate)
        writeInt(header, 28, byteRate)
        writeShort(header, 32, blockAlign.toShort())
        writeShort(header, 34, bitsPerSample.toShort())
        writeAscii(header, 36, "data")
        writeInt(header, 40, pcmByteLength)
        return header
    }

    fun writeAscii(target: ByteArray, offset: Int, value: String) {
        // Each character code is cut to one byte, so only ASCII tags are written intact.
        value.forEachIndexed { index, char ->
            target[offset + index] = char.code.toByte()
        }
    }

    fun writeInt(target: ByteArray, offset: Int, value: Int) {
        // Low byte first: 0x12345678 is written as 78 56 34 12.
        target[offset] = (value shr 0).toByte()
        target[offset + 1] = (value shr 8).toByte()
        target[offset + 2] = (value shr 16).toByte()
        target[offset + 3] = (value shr 24).toByte()
    }

    fun writeShort(target: ByteArray, offset: Int, value: Short) {
        target[offset] = (value.toInt() shr 0).toByte()
        target[offset + 1] = (value.toInt() shr 8).toByte()
    }
}

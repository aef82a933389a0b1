/*
 * Plain stand-in for AndroidLame (com.naman14.androidlame), LAME's MP3 encoder behind JNI, which no
 * registry serves (and no served package encodes MP3). It does not compress: encode() writes the
 * samples it is given as 16-bit little-endian PCM (one channel when the builder asks for one, the
 * left and right inputs averaged), so a recording keeps its audio; flush() has nothing buffered.
 */
package com.naman14.androidlame

class AndroidLame(private val builder: LameBuilder) {
    private var closed = false

    /** Writes [samples] samples of [left]/[right] into [out]; returns the bytes written. */
    fun encode(left: ShortArray, right: ShortArray, samples: Int, out: ByteArray): Int {
        check(!closed) { "encoder closed" }
        // Only the channel count is read from the builder; bit rate and sample rates change
        // nothing, whereas LAME encodes and resamples by them.
        val channels = if (builder.outChannels == 1) 1 else 2
        val count = minOf(samples, left.size, right.size, out.size / (2 * channels))
        var pos = 0
        for (i in 0 until count) {
            if (channels == 1) {
                pos = put(out, pos, (left[i] + right[i]) / 2)
            } else {
                pos = put(out, pos, left[i].toInt())
                pos = put(out, pos, right[i].toInt())
            }
        }
        return pos
    }

    /** Nothing is held back between calls, so there is nothing to flush. */
    fun flush(out: ByteArray): Int {
        check(!closed) { "encoder closed" }
        return 0
    }

    fun close() {
        closed = true
    }

    private fun put(out: ByteArray, pos: Int, sample: Int): Int {
        out[pos] = (sample and 0xFF).toByte()
        out[pos + 1] = ((sample shr 8) and 0xFF).toByte()
        return pos + 2
    }
}

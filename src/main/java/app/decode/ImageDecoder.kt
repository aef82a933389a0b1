/*
 * A decoder contract that turns a byte range into a DecodeResult, with destroy and reset hooks.
 */
package app.decode

interface ImageDecoder {
    fun decode(data: ByteArray, offset: Int, length: Int, inSampleSize: Int, longAdjust: Int, timestamp: Long, flag: Boolean): DecodeResult

    fun destroy()

    fun reset()
}

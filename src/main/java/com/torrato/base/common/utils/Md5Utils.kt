/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or null on null input or any
 * failure. md5Digest is built once when the object loads and is null if MD5 is unavailable, but
 * getMd52 does not use it.
 */
package com.torrato.base.common.utils

import androidx.annotation.WorkerThread
import logger.LogHolder
import java.security.MessageDigest

object Md5Utils {

    @JvmField
    val TAG = Md5Utils::class.java.simpleName

    @JvmField
    var md5Digest: MessageDigest? = try {
        MessageDigest.getInstance("MD5")
    } catch (e: Throwable) {
        LogHolder.logger.logThrowable(TAG, e, "md5 init")
        null
    }

    @JvmStatic
    @WorkerThread
    fun getMd52(str: String?): String? {
        try {
            if (str != null) {
                // MessageDigest is stateful, so each call uses its own instance rather than
                // sharing md5Digest.
                val md5 = MessageDigest.getInstance("MD5")
                // toByteArray encodes the string as UTF-8.
                val byte2 = str.toByteArray()
                val digest = md5.digest(byte2)
                return bytesToHex(digest)
            }
        } catch (e: Exception) {
            LogHolder.logger.e(
                TAG,
                "getMd5(String):: " + e + ".message"
            )
        }
        return null
    }

    /**
     * Each byte is masked to the range 0 to 255, so -1 becomes "ff". A 16-byte digest yields 32
     * characters.
     */
    private fun bytesToHex(bytes: ByteArray): String =
        bytes.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
}

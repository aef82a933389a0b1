/*
 * Computes an MD5 digest of a string and returns it as lowercase hex. It returns null for null
 * input or on failure.
 */
package app.util.text

import logger.LogHolder.logger
import androidx.annotation.WorkerThread
import java.security.MessageDigest

object Md5Helper {
    private val TAG: String = Md5Helper::class.java.simpleName


    @WorkerThread
    fun md5(str: String?): String? {
        try{
            if (str != null) {
                // toByteArray uses UTF-8, so the same text always gives the same digest.
                val digest= MessageDigest.getInstance("MD5").digest(str.toByteArray())
                // A 16-byte digest becomes a 32-character string.
                return toHex(digest)
            }
        }catch (e:Exception){
            logger.e(TAG, "getMd5(String):: $e.message")
        }
        return null
    }

    private fun toHex(data: ByteArray): String {
        val result = StringBuilder()
        for (b in data) {
            // The mask turns negative bytes into 0..255, so -1 gives ff.
            val hex = Integer.toHexString(0xFF and b.toInt())
            // Single digits are padded to two characters, so 0x0A gives 0a and every byte takes
            // exactly two characters.
            if (hex.length == 1) {
                result.append("0").append(hex)
            } else {
                result.append(hex)
            }
        }
        return result.toString()
    }
}

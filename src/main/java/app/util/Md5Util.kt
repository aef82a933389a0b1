/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters.
 */
package app.util

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {
    fun md5(plainText: String): String {
        val secretBytes: ByteArray
        try {
            secretBytes = MessageDigest.getInstance("md5").digest(plainText.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("没有这个md5算法！")
        }

        // toString(16) drops leading zeros, so a digest starting with byte 0x0a gives 31
        // characters and the loop prepends one 0.
        var md5code = BigInteger(1, secretBytes).toString(16)
        //不足32位时在前面补0
        for (i in 0 until 32 - md5code.length) {
            md5code = "0$md5code"
        }
        return md5code
    }
}

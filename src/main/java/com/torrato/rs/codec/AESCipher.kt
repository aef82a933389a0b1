/*
 * Wraps four native byte-array transforms as String methods, each taking one of the MODE_
 * constants. The fk pair catches any exception, logs it through LogHolder and returns an empty
 * string, while exceptions from the track pair reach the caller. fkDecode reads its input as hex
 * text, and every other input is the UTF-8 bytes of the string. The external methods resolve only
 * once the library implementing them is loaded into the process.
 */
package com.torrato.rs.codec

import androidx.annotation.Keep
import app.core.LogHolder
import java.nio.charset.Charset

/**
 * AES算法编解码工具类
 */
@Keep
class AESCipher {

    private val TAG = AESCipher::class.java.simpleName

    // 算法运行模式
    companion object {
        /**
         * Mode values go to the native methods unchanged; nothing here checks them.
         */
        const val MODE_ECB = 0
        const val MODE_CBC = 1
        const val MODE_OFB_128 = 2
        const val MODE_CFB_1 = 3
        const val MODE_CFB_8 = 4
        const val MODE_CFB_128 = 5
    }

    fun fkEncode(source: String, mode: Int): String {
        return try {
            val encData = nFkEncode(source.toByteArray(Charset.forName("utf-8")), mode)
            String(encData, Charset.forName("utf-8"))
        } catch (e: Exception) {
            LogHolder.logger.log(TAG, "fkEncode :: exp = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    fun fkDecode(source: String, mode: Int): String {
        return try {
            // 将十六进制字符串按每两个字符解析为一个字节
            val bytes = source.indices step 2
            // Example: "0aff" gives indices 0 and 2, so bytes 10 and -1. An odd length makes
            // source[it + 1] throw, and the catch turns that into an empty result.
            val hexDecoded = bytes.map {
                (source[it].toString() + source[it + 1]).toInt(16).toByte()
            }.toByteArray()
            val decData = nFkDecode(hexDecoded, mode)
            String(decData, Charset.forName("utf-8"))
        } catch (e: Exception) {
            LogHolder.logger.log(TAG, "fkDecode :: exp = ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    fun trackEncode(source: String, mode: Int): String {
        val encData = nTrackEncode(source.toByteArray(Charset.forName("utf-8")), mode)
        return String(encData, Charset.forName("utf-8"))
    }

    fun trackDecode(source: String, mode: Int): String {
        val decData = nTrackDecode(source.toByteArray(Charset.forName("utf-8")), mode)
        return String(decData, Charset.forName("utf-8"))
    }

    private external fun nFkEncode(bytes: ByteArray, mode: Int): ByteArray
    private external fun nFkDecode(bytes: ByteArray, mode: Int): ByteArray
    private external fun nTrackEncode(bytes: ByteArray, mode: Int): ByteArray
    private external fun nTrackDecode(bytes: ByteArray, mode: Int): ByteArray
}

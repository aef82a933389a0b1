/*
 * Holds one RSA and one AES cipher instance, created after the ncipher native library loads, and
 * encodes strings with the AES cipher in CBC mode.
 */
package app.crypto

import android.text.TextUtils
import app.core.LogHolder
import com.torrato.rs.codec.AESCipher
import com.torrato.rs.codec.RSACipher

object CipherHelper {
    private val rsaCipher: RSACipher
    private val aesCipher: AESCipher
    val className: String = this::class.java.simpleName

    init {
        System.loadLibrary("ncipher")
        rsaCipher = RSACipher(RSACipher.KEY_PUB, RSACipher.RSA_PKCS1_PADDING)
        aesCipher = AESCipher()
    }

    /**
     * 统一加密方法
     *
     * @param source String
     * @return String
     */
    fun aesEncrypt(source: String?): String {
        LogHolder.logger.v3(className, "fkAesEncrypt :: start")
        // Null and empty input both return an empty string without reaching the cipher, so the
        // source!! below cannot throw.
        if (TextUtils.isEmpty(source)) {
            return ""
        }
        val encoded = aesCipher.fkEncode(source!!, AESCipher.MODE_CBC)
        LogHolder.logger.v3(className, "fkAesEncrypt :: end : encoded = $encoded")
        return encoded
    }
}

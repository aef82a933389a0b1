/*
 * Adapts native RSA transforms to the StringCodec encode/decode interface, with the key type and
 * padding fixed for each instance. keyType selects KEY_PUB or KEY_PRI, and padding selects one of
 * the RSA_ flags; both are forwarded unchanged on every call. Input and output both go through
 * UTF-8, and this class does not catch exceptions from the native calls.
 */
package com.torrato.rs.codec

import androidx.annotation.Keep
import app.crypto.StringCodec
import java.nio.charset.Charset

/**
 * RSA算法实现类
 *
 * @param keyType   密钥类型，有公钥和私钥两种类型
 * @param padding   填充方式
 */
@Keep
class RSACipher(private val keyType: Int, private val padding: Int = RSA_PKCS1_PADDING) :
    StringCodec() {

    // 密钥类型与填充方式标识
    companion object {
        const val KEY_PUB = 0
        const val KEY_PRI = 1
        const val RSA_PKCS1_PADDING = 1
        const val RSA_NO_PADDING = 3
        const val RSA_PKCS1_OAEP_PADDING = 4
    }

    /**
     * By default the padding is RSA_PKCS1_PADDING, the one the app's cipher helper uses.
     */
    override fun encode(source: String): String {
        val encData = nEncode(
            source.toByteArray(Charset.forName("utf-8")),
            keyType, padding
        )
        // The native output is read as UTF-8, so any byte sequences that are not valid UTF-8 are
        // replaced rather than kept.
        return String(encData, Charset.forName("utf-8"))
    }

    override fun decode(source: String): String {
        val decData = nDecode(
            source.toByteArray(Charset.forName("utf-8")),
            keyType, padding
        )
        return String(decData, Charset.forName("utf-8"))
    }

    private external fun nEncode(bytes: ByteArray, keyType: Int, padding: Int): ByteArray
    private external fun nDecode(bytes: ByteArray, keyType: Int, padding: Int): ByteArray

}

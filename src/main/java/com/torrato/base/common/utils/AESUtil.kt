/*
 * Encrypts and decrypts text with AES in CBC mode: plain text is UTF-8 encoded, enciphered and
 * Base64-encoded, and decryption reverses those steps. Both paths build a fresh Cipher from the
 * chosen key and iv and turn any failure into a logged result of "" or null instead of an
 * exception.
 */
package com.torrato.base.common.utils

import android.util.Base64
import logger.LogHolder
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with Base64 (no wrap) text. Each [KeyIv] is one key and iv pair shared with
 * the backend; the first commit holds no key material, so MEMBER carries this build's own pair.
 */
object AESUtil {

    private const val TAG = "AESUtil"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * Key and iv strings are used as their UTF-8 bytes; the key must give 16, 24 or 32 bytes and
     * the iv 16, or cipher init throws and the caller gets its failure result.
     */
    enum class KeyIv(val key: String, val iv: String) {
        MEMBER("mw7Qp2Lx9Vd4Rt8K", "Zc5Lb3Ck5Dw9Pf8Z")
    }

    /**
     * Returns "" when encryption fails.
     */
    @JvmStatic
    fun encrypt(content: String, keyIv: KeyIv): String {
        return try {
            val bytes = cipher(Cipher.ENCRYPT_MODE, keyIv).doFinal(content.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            LogHolder.logger.logThrowable(TAG, e, "encrypt")
            ""
        }
    }

    /**
     * Null or empty text gives "" without calling the cipher.
     */
    @JvmStatic
    fun encryptWithKeys(content: String?, keyIv: KeyIv): String {
        if (content.isNullOrEmpty()) return ""
        return encrypt(content, keyIv)
    }

    /**
     * Returns null when the text is not valid ciphertext for the key.
     */
    @JvmStatic
    fun decrypt(content: String, keyIv: KeyIv): String? {
        return try {
            // Bad Base64 or a padding mismatch throws here and is caught, giving null.
            val bytes = cipher(Cipher.DECRYPT_MODE, keyIv).doFinal(Base64.decode(content, Base64.NO_WRAP))
            String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            LogHolder.logger.logThrowable(TAG, e, "decrypt")
            null
        }
    }

    /**
     * A new Cipher per call keeps concurrent callers from sharing one instance's state.
     */
    private fun cipher(mode: Int, keyIv: KeyIv): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            mode,
            SecretKeySpec(keyIv.key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(keyIv.iv.toByteArray(Charsets.UTF_8))
        )
        return cipher
    }
}

/*
 * Checks AESUtil round trips with the MEMBER key and IV, including multibyte text, that empty or
 * foreign input gives an empty or null result rather than an exception, and that Md5Utils.getMd52
 * returns lowercase hex.
 */
package com.torrato.base.common.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Member ids, phones and messages are sent encrypted with the MEMBER key and read back. */
@RunWith(RobolectricTestRunner::class)
class AESUtilTest {

    @Test
    fun encryptedTextDecryptsBack() {
        val phone = AESUtil.encrypt("13800138000", AESUtil.KeyIv.MEMBER)
        // The output must differ from the input, so something was encrypted.
        assertNotEquals("13800138000", phone)
        assertEquals("13800138000", AESUtil.decrypt(phone, AESUtil.KeyIv.MEMBER))

        // Chinese characters and an emoji must survive, so the UTF-8 encoding is preserved;
        // encryptWithKeys output is read by the same decrypt.
        val text = AESUtil.encryptWithKeys("你好, meow! 🐱", AESUtil.KeyIv.MEMBER)
        assertEquals("你好, meow! 🐱", AESUtil.decrypt(text, AESUtil.KeyIv.MEMBER))
    }

    @Test
    fun emptyInputAndForeignTextGiveNoResult() {
        // Null and empty inputs both give an empty string, not null.
        assertEquals("", AESUtil.encryptWithKeys(null, AESUtil.KeyIv.MEMBER))
        assertEquals("", AESUtil.encryptWithKeys("", AESUtil.KeyIv.MEMBER))
        // Plain text that happens to be valid Base64 is not ciphertext.
        assertNull(AESUtil.decrypt("aGVsbG8gd29ybGQ=", AESUtil.KeyIv.MEMBER))
        // Input that is not Base64 also gives null rather than throwing.
        assertNull(AESUtil.decrypt("not base64 at all!", AESUtil.KeyIv.MEMBER))
    }

    @Test
    fun md5IsLowercaseHex() {
        // The digest is 32 lowercase hex characters; a null input gives null.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.getMd52("abc"))
        assertNull(Md5Utils.getMd52(null))
    }
}

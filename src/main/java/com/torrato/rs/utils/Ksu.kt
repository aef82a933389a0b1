/*
 * Passes a byte array to the nativetools library and decodes the returned bytes as UTF-8 text.
 */
package com.torrato.rs.utils

import androidx.annotation.Keep
import java.nio.charset.Charset

@Keep
object Ksu {

    init {
        // Runs on first use of Ksu, so a missing library fails that first call.
        System.loadLibrary("nativetools")
    }

    @JvmStatic
    fun getStuffs(byteArray: ByteArray): String? {
        val stuffs = nGetStuffs(byteArray)
        // A null result from the native side is returned as null.
        return stuffs?.let { String(it, Charset.forName("utf-8")) }
    }

    private external fun nGetStuffs(bytes: ByteArray?): ByteArray?
}

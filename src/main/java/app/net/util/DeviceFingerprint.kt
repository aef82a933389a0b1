/*
 * Computes the signature once from Build fields and caches it in a volatile field; reset makes the
 * next sign call compute it again.
 */
package app.net.util

import android.os.Build
import java.security.MessageDigest

/**
 * The device signature sent as RcSign: a SHA-256 of the build's identity, kept until reset.
 */
object DeviceFingerprint {
    @Volatile
    private var signature: String? = null

    /**
     * The output is 64 lowercase hex characters, two for each of the 32 digest bytes.
     */
    fun sign(): String = signature ?: MessageDigest.getInstance("SHA-256")
        .digest("${Build.BRAND}|${Build.MODEL}|${Build.FINGERPRINT}".toByteArray())
        .joinToString("") { "%02x".format(it) }
        .also { signature = it }

    fun reset() {
        signature = null
    }
}

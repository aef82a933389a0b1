/*
 * Mutable holder of the signing version, key and verification flag, each with a default.
 */
package sign

data class SigningConfig(
        var version: Int = 1,
        var key: String = "",
        var verifySign: Boolean = false)

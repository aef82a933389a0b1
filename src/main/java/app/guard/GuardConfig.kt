/*
 * Mutable guard settings: signing verification with an expected app signature, plus spam scan and
 * process protection flags, all off by default. Equality and hash cover all four fields.
 */
package app.guard

class GuardConfig(
    var enableSigningVerify: Boolean = false,
    var appSignature: String = "",
    var enableSpamScan: Boolean = false,
    var enableProcessProtect: Boolean = false
) {
    override fun hashCode(): Int {
        // booleans count as 1 or 0
        var result = if (enableSigningVerify) 1 else 0
        // The string's hash goes in second, between the two boolean terms, matching the
        // declaration order.
        result = 31 * result + appSignature.hashCode()
        result = 31 * result + (if (enableSpamScan) 1 else 0)
        result = 31 * result + (if (enableProcessProtect) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuardConfig) return false
        if (enableSigningVerify !== other.enableSigningVerify) return false
        if (appSignature != other.appSignature) return false
        if (enableSpamScan !== other.enableSpamScan) return false
        if (enableProcessProtect !== other.enableProcessProtect) return false
        return true
    }

    /**
     * Prints appSignature unmasked, and AppManager logs this through its config string.
     */
    override fun toString(): String {
        return "GuardConfig(" +
            "enableSigningVerify=$enableSigningVerify, " +
            "appSignature=$appSignature, " +
            "enableSpamScan=$enableSpamScan, " +
            "enableProcessProtect=$enableProcessProtect)"
    }
}

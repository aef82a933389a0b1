/*
 * Holds settings for two SDKs, those prefixed ali and sm, as mutable properties with defaults, so
 * a caller can build one with named arguments and change fields later. Equality, hashing and the
 * text form are written by hand over the same sixteen properties. Adding a property means adding
 * it to all three, or equal configs may hash or print differently.
 */
package device2

class SdkConfig(
    var aliKey: String = "",
    var aliMaxInitCount: Int = 10,
    var aliInitInternal: Long = 1000,
    var aliMaxTokenLen: Int = 1024,
    var aliEnableCache: Boolean = false,
    var aliyunOptions: Map<String, String> = mapOf(),

    var smPubKey: String = "",
    var smProxyServer: String = "",
    var smConfServer: String = "",
    var smOrg: String = "",
    var smAppId: String = "",
    var smArgs: Map<String, String> = mapOf(),
    var smMaxTokenLen: Int = 1024,
    var smMaxInitCount: Int = 20,
    var smMaxInitInternal: Long = 2000,
    var smExcludes: Set<String> = setOf()
) {
    /**
     * Two configs are equal only when all sixteen properties match; the maps and the set compare
     * by content, not by identity.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is SdkConfig -> aliKey == other.aliKey &&
            aliMaxInitCount == other.aliMaxInitCount &&
            aliInitInternal == other.aliInitInternal &&
            aliMaxTokenLen == other.aliMaxTokenLen &&
            aliEnableCache == other.aliEnableCache &&
            aliyunOptions == other.aliyunOptions &&
            smPubKey == other.smPubKey &&
            smProxyServer == other.smProxyServer &&
            smConfServer == other.smConfServer &&
            smOrg == other.smOrg &&
            smAppId == other.smAppId &&
            smArgs == other.smArgs &&
            smMaxTokenLen == other.smMaxTokenLen &&
            smMaxInitCount == other.smMaxInitCount &&
            smMaxInitInternal == other.smMaxInitInternal &&
            smExcludes == other.smExcludes

        else -> false
    }


    /**
     * Folds each property into a running Int as i * 31 + next, in the same order as equals, and
     * wraps silently on overflow. For example, a key hash of 1 and aliMaxInitCount 10 give 41
     * after the second step. The Longs and the Boolean are turned into Ints first. Every property
     * is a var, so changing one after the config is used as a map key or set member changes its
     * hash.
     */
    override fun hashCode() = aliKey.hashCode().let { i ->
        aliMaxInitCount.let { (i * 31) + it }
    }.let { i ->
        aliInitInternal.hashCode().let { (i * 31) + it }
    }.let { i ->
        aliMaxTokenLen.let { (i * 31) + it }
    }.let { i ->
        (if (aliEnableCache) 1 else 0).let { (i * 31) + it }
    }.let { i ->
        aliyunOptions.hashCode().let { (i * 31) + it }
    }.let { i ->
        smPubKey.hashCode().let { (i * 31) + it }
    }.let { i ->
        smProxyServer.hashCode().let { (i * 31) + it }
    }.let { i ->
        smConfServer.hashCode().let { (i * 31) + it }
    }.let { i ->
        smOrg.hashCode().let { (i * 31) + it }
    }.let { i ->
        smAppId.hashCode().let { (i * 31) + it }
    }.let { i ->
        smArgs.hashCode().let { (i * 31) + it }
    }.let { i ->
        smMaxTokenLen.let { (i * 31) + it }
    }.let { i ->
        smMaxInitCount.let { (i * 31) + it }
    }.let { i ->
        smMaxInitInternal.hashCode().let { (i * 31) + it }
    }.let { i ->
        smExcludes.hashCode().let { (i * 31) + it }
    }


    override fun toString(): String {
        return "DeviceConfig(" +
            "aliKey=$aliKey, aliMaxInitCount=$aliMaxInitCount, aliInitInternal=$aliInitInternal, " +
            "aliMaxTokenLen=$aliMaxTokenLen, aliEnableCache=$aliEnableCache, aliyunOptions=$aliyunOptions, " +
            "smPubKey=$smPubKey, smProxyServer=$smProxyServer, smConfServer=$smConfServer, smOrg=$smOrg, " +
            "smAppId=$smAppId, smArgs=$smArgs, smMaxTokenLen=$smMaxTokenLen, smMaxInitCount=$smMaxInitCount, " +
            "smMaxInitInternal=$smMaxInitInternal, smExcludes=$smExcludes)"
    }
}

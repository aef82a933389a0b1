/*
 * Holds account info, a host list, and IP-caching and logging flags, both off by default.
 */
package app.config2

data class AliyunDnsConfig(
    val accountInfo: AliyunDnsAccountInfo = AliyunDnsAccountInfo(),
    val hostList: ArrayList<String> = ArrayList(),
    val enableCacheIp: Boolean = false,
    val enableLog: Boolean = false
)

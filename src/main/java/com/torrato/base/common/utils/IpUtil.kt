/*
 * Formats a packed IPv4 int as dotted text and checks dotted IPv4 text.
 */
package com.torrato.base.common.utils

object IpUtil {

    /**
     * The int holds the address in little-endian order, as WifiInfo gives it.
     */
    fun intToIp(ip: Int): String {
        return "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"
    }

    fun isIpv4(host: String?): Boolean {
        val parts = host?.split(".") ?: return false
        return parts.size == 4 && parts.all { part -> part.toIntOrNull()?.let { it in 0..255 } == true }
    }
}

/*
 * Reports network facts for the device: local IP, Wi-Fi SSID, access point BSSID and interface
 * MAC. Each is computed once and kept in its own GetOrCreateCache, which is a public var, so
 * assigning a fresh cache forces the value to be recomputed. Connectivity and network type come
 * from whichever NetworkStateWatcher is installed. createWatcher chooses a watcher based on
 * permission, and registerWatcher swaps it in.
 */
package com.torrato.base.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import com.torrato.base.common.network.CallbackNetworkStateWatcher
import com.torrato.base.common.network.DefaultNetworkStateWatcher
import com.torrato.base.common.network.NetworkStateWatcher
import java.net.NetworkInterface
import java.util.Collections
import logger.LogHolder.logger

object NetworkUtil {

    /**
     * isConnected, isNetworkOnline and getNetType read this field at each call, so they follow any
     * watcher installed later.
     */
    @JvmField
    var watcher: NetworkStateWatcher = DefaultNetworkStateWatcher()

    @JvmField
    @Volatile
    var ipCache: GetOrCreateCache<String> = GetOrCreateCache("")

    @JvmField
    @Volatile
    var macCache: GetOrCreateCache<String> = GetOrCreateCache("")

    @JvmField
    @Volatile
    var spareCache: GetOrCreateCache<String> = GetOrCreateCache("")

    /**
     * getWifiName returns "unknown" whenever the SSID comes back blank, because a blank SSID is
     * turned into null and never stored.
     */
    @JvmField
    @Volatile
    var wifiNameCache: GetOrCreateCache<String> = GetOrCreateCache("unknown")

    @JvmField
    @Volatile
    var apMacCache: GetOrCreateCache<String> = GetOrCreateCache("")

    /**
     * 网络类型
     */
    enum class NetType {
        /**
         * 自动切换
         */
        AUTO,

        /**
         * WIFI
         */
        WIFI,

        CMWAP,

        CMNET,

        /**
         * 没有网络
         */
        NONE
    }

    @JvmStatic
    @Synchronized
    fun registerWatcher(watcher: NetworkStateWatcher) {
        // Watchers are compared by class only. A new instance of the same class as the current
        // watcher is dropped without being started, and the current one keeps running.
        if (this.watcher.javaClass == watcher.javaClass) {
            logger.v("NetworkUtil", "register :: watcher is same, ignore")
            return
        }
        // The old watcher is stopped before the swap and the new one is started after it.
        // @Synchronized keeps two registrations from interleaving these steps.
        this.watcher.stopWatch()
        this.watcher = watcher
        watcher.startWatch()
    }

    @JvmStatic
    fun createWatcher(context: Context): NetworkStateWatcher {
        val ctx = context.applicationContext

        // Without ACCESS_NETWORK_STATE, the callback-based watcher is skipped and the default
        // watcher is returned.
        if (ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return CallbackNetworkStateWatcher(ctx)
        }

        return DefaultNetworkStateWatcher()
    }

    @JvmStatic
    @RequiresPermission
    fun getApMac(context: Context?): String {
        return apMacCache.getOrCreate {
            // A null context makes the creator return null, so nothing is cached and "" is
            // returned. A later call that passes a context can still fill the cache.
            if (context == null) {
                return@getOrCreate null
            }
            var mac = ""
            try {
                val wifiManager = context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                // An exception or a missing BSSID leaves "", which is non-null, so it stays cached
                // from then on.
                mac = wifiManager.connectionInfo.bssid ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            logger.i("NetworkUtil", "getApMac :: mac = $mac")
            mac
        }
    }

    @JvmStatic
    @RequiresPermission
    fun getIP(context: Context?): String {
        return ipCache.getOrCreate {
            if (context == null) {
                return@getOrCreate null
            }
            var ip = ""
            val connectMgr = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            try {
                val networkInfo =
                    connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                val wifiNetworkInfo =
                    connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                // Mobile data is checked first. When it is connected, the address comes from
                // scanning interfaces, and Wi-Fi is consulted only when mobile data is not
                // connected.
                if (networkInfo != null && networkInfo.isConnected) {
                    // 使用移动网络
                    ip = getLocalIpAddressInternal()
                } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected) {
                    // 使用wifi网络
                    val wifiManager = context.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val wifiInfo = wifiManager.connectionInfo
                    val ipAddress = wifiInfo.ipAddress

                    // Only a non-empty result from IpUtil.intToIp replaces the empty default.
                    val wifiIp = IpUtil.intToIp(ipAddress)
                    if (!TextUtils.isEmpty(wifiIp) && wifiIp != null) {
                        ip = wifiIp
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            logger.i("NetworkUtil", "getIP :: ip = $ip")
            ip
        }
    }

    @JvmStatic
    @RequiresPermission
    fun getWifiName(context: Context?): String {
        return wifiNameCache.getOrCreate {
            if (context == null) {
                return@getOrCreate null
            }
            var ssid = ""
            try {
                // From Android O, the SSID comes from the active network's extraInfo, and only
                // when that network is Wi-Fi. Earlier versions read WifiManager's connection info
                // while Wi-Fi is enabled. Both paths strip double quotes, so a quoted "Home"
                // becomes Home.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val manager = context.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager

                    val activeNetworkInfo = manager.activeNetworkInfo

                    if (activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI) {
                        ssid = activeNetworkInfo.extraInfo?.replace("\"", "") ?: ""
                    }
                } else {
                    val wifiManager = context.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager

                    if (wifiManager.isWifiEnabled) {
                        ssid = wifiManager.connectionInfo.ssid?.replace("\"", "") ?: ""
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            logger.i("NetworkUtil", "getWifiName :: ssid = $ssid")

            // A blank SSID becomes null, so it is not cached. This call then returns "unknown",
            // and the next call retries.
            if (ssid.isBlank())
                null
            else
                ssid
        }
    }

    @JvmStatic
    fun getMac(): String {
        return macCache.getOrCreate {
            var mac: String? = getMacFor()
            logger.d("NetworkUtil", "getMac :: mac = $mac")
            if (mac == null) {
                mac = ""
            }
            mac
        }
    }

    @JvmStatic
    fun getNetTypeName(context: Context?): String {
        val netType = getNetType(context)
        // WIFI maps to "WIFI", CMNET or CMWAP to "4G", and AUTO or NONE to "".
        return when (netType) {
            NetType.WIFI -> "WIFI"
            NetType.CMNET, NetType.CMWAP -> "4G"
            else -> ""
        }
    }

    /**
     * 网络是否可用
     */
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        return watcher.isNetworkAvailable(context)
    }

    /**
     * 获取当前使用的网络类型
     */
    @JvmStatic
    fun getNetType(context: Context?): NetType {
        return watcher.getNetworkType(context)
    }

    /**
     * 获取本机静态 Ipv4 的地址
     *
     * @return String 本机静态 ip 地址
     */
    private fun getLocalIpAddressInternal(): String {
        var ip = ""
        try {
            // 仅在完整遍历成功后才采用找到的地址
            var found = ""
            // Keeps the first non-loopback address that IpUtil.isIpv4 accepts, in interface and
            // address enumeration order. Later matches are ignored because found is already
            // non-empty.
            val enumNi = NetworkInterface.getNetworkInterfaces()
            for (nif in enumNi) {
                val inetAddrs = nif.inetAddresses
                for (inetAddr in inetAddrs) {
                    val host = inetAddr.hostAddress
                    if (inetAddr.isLoopbackAddress || !IpUtil.isIpv4(host)) {
                        continue
                    }
                    if (TextUtils.isEmpty(found)) {
                        found = host
                    }
                }
            }
            ip = found
        } catch (e: java.lang.Exception) {
            logger.e(
                "NetworkUtil",
                "getLocalIpAddressInternal :: failed exp = ${e.message}"
            )
        }
        logger.i("NetworkUtil", "getLocalIpAddressInternal :: ip = $ip")
        return ip
    }

    @RequiresPermission
    fun getMacFor(interfaces: List<String> = mutableListOf("wlan0", "eth0")): String? {
        // 获取手机MAC地址
        var mac: String? = ""
        try {
            // The loop follows the system's enumeration order. If both wlan0 and eth0 exist,
            // whichever is enumerated first is used, not whichever comes first in the list. An
            // interface without a hardware address is skipped.
            val nis = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (ni in nis) {
                if (!interfaces.contains(ni.name)) {
                    continue
                }
                val macbyte = ni.hardwareAddress ?: continue
                val buf = StringBuilder()
                for (b in macbyte) {
                    // Each byte becomes two uppercase hex digits followed by a colon, and the
                    // trailing colon is then removed. For example, bytes 0x0A and 0xFF give
                    // "0A:FF:", which becomes "0A:FF".
                    buf.append(String.format("%02X:", b))
                }
                if (buf.isNotEmpty()) {
                    buf.deleteCharAt(buf.length - 1)
                }
                mac = buf.toString()
                break
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        logger.i("NetworkUtil", "getMacFor :: interfaces = $interfaces, mac = $mac")
        // Returns "" when no listed interface has a hardware address, or when an exception occurs.
        return mac
    }

    /**
     * 判断当前联网情况
     *
     */
    @JvmStatic
    fun isNetworkOnline(context: Context?): Boolean {
        return watcher.isNetworkAvailable(context)
    }
}

/*
 * Base contract for network watchers: subclasses provide the type and availability queries and may
 * override startWatch and stopWatch, which do nothing here. The mapping of the active network to a
 * NetType lives here and is shared by all subclasses.
 */
package com.torrato.base.common.network

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import androidx.annotation.RequiresPermission
import com.torrato.base.common.utils.NetworkUtil
import com.torrato.base.common.utils.NetworkUtil.NetType
import logger.LogHolder

abstract class NetworkStateWatcher {
    abstract fun getNetworkType(context: Context?): NetType

    abstract fun isNetworkAvailable(context: Context?): Boolean

    open fun startWatch() {
    }

    open fun stopWatch() {
    }

    open fun resolveNetworkType(context: Context?): NetType {
        return classifyNetworkType(getConnectivityManager(context))
    }

    open fun getConnectivityManager(context: Context?): ConnectivityManager? {
        return context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as?
                ConnectivityManager
    }

    /**
     * A network that is absent or not connected maps to NONE. A connected mobile network maps to
     * CMWAP, WiFi maps to WIFI, and any other transport, such as ethernet, also maps to NONE.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun classifyNetworkType(connectivityManager: ConnectivityManager?): NetType {
        val info = connectivityManager?.activeNetworkInfo
        val type = if (info == null || !info.isConnected) {
            NetType.NONE
        } else {
            when (info.type) {
                ConnectivityManager.TYPE_MOBILE -> NetType.CMWAP
                ConnectivityManager.TYPE_WIFI -> NetType.WIFI
                else -> NetType.NONE
            }
        }
        LogHolder.logger.i("NetworkUtil", "getNetworkType :: $type")
        return type
    }

    companion object {
        /**
         * Holds the simple name of NetworkUtil, so watcher logs show that name.
         */
        val TAG = NetworkUtil::class.java.simpleName
    }
}

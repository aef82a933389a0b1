/*
 * Answers network queries with no caching: each call reads the active network info from the system
 * again.
 */
package com.torrato.base.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.torrato.base.common.utils.NetworkUtil.NetType
import logger.LogHolder

class DefaultNetworkStateWatcher : NetworkStateWatcher() {
    init {
        LogHolder.logger.i(NetworkStateWatcher.TAG, "DefaultNetworkStateWatcher init")
    }

    override fun getNetworkType(context: Context?): NetType {
        return resolveNetworkType(context)
    }

    /**
     * Availability does not use the type mapping. A connected network that is neither mobile nor
     * WiFi counts as available here, while getNetworkType reports NONE for it. A null context or
     * any exception gives false.
     */
    override fun isNetworkAvailable(context: Context?): Boolean {
        var available = false
        try {
            val info: NetworkInfo? =
                (context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as?
                ConnectivityManager)
                    ?.activeNetworkInfo
            available =
                info != null && info.isConnected && info.state == NetworkInfo.State.CONNECTED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogHolder.logger.d("NetworkUtil", "isNetworkAvailable :: $available")
        return available
    }

}

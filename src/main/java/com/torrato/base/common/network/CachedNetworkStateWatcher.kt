/*
 * Keeps the last detected network type in an atomic cache and answers type and availability
 * queries from it. The system is queried again only while the cache is empty or holds NONE. A
 * found type stays cached until something stores null, which subclasses do when the network
 * changes. The ConnectivityManager is also fetched once and reused, and the init block already
 * fills it from the constructor's context.
 */
package com.torrato.base.common.network

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import androidx.annotation.RequiresPermission
import com.torrato.base.common.utils.NetworkUtil.NetType
import java.util.concurrent.atomic.AtomicReference
import logger.LogHolder

/**
 * 缓存型网络状态监听者的基类。
 * 缓存的网络类型为空或为 NONE 时，才会通过 [refreshNetworkTypeIfNecessary] 重新获取。
 */
abstract class CachedNetworkStateWatcher @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE) constructor(
    context: Context
) : NetworkStateWatcher() {
    /**
     * Filled once by getConnectivityManager; the first non-null manager stored wins, and later
     * contexts are then ignored.
     */
    private val connectivityManager =
        AtomicReference<ConnectivityManager?>(null)
    val appContext: Context = context
    val currentNetworkType: AtomicReference<NetType?> = AtomicReference(null)

    init {
        LogHolder.logger.d(
            TAG,
            "DefaultNetworkStateWatcher init ${getConnectivityManager(context) == null}"
        )
    }


    override fun getConnectivityManager(context: Context?): ConnectivityManager? {
        if (connectivityManager.get() == null) {
            connectivityManager.compareAndSet(
                null,
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            )
        }
        return connectivityManager.get()
    }

    override fun getNetworkType(context: Context?): NetType {
        return refreshNetworkTypeIfNecessary(context) ?: NetType.NONE
    }

    override fun isNetworkAvailable(context: Context?): Boolean {
        return refreshNetworkTypeIfNecessary(context).let {
            it != null && it != NetType.NONE
        }
    }

    fun refreshNetworkTypeIfNecessary(context: Context?): NetType? {
        // Example: a cached WIFI returns at once, while a cached NONE queries again and, if WiFi
        // is now up, stores and returns WIFI. If another thread changes the value first, the CAS
        // fails and the reread returns that thread's value, which can be null; getNetworkType maps
        // that null to NONE.
        var cachedType = currentNetworkType.get()
        if (cachedType == null || cachedType == NetType.NONE) {
            val casSuccess = currentNetworkType.compareAndSet(
                cachedType,
                classifyNetworkType(getConnectivityManager(context))
            )
            LogHolder.logger.d(
                TAG,
                "CachedNetworkStateWatcher refreshNetworkTypeIfNecessary $casSuccess"
            )
            cachedType = currentNetworkType.get()
        }
        return cachedType
    }

}

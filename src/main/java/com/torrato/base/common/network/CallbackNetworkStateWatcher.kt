/*
 * Registers a ConnectivityManager callback so that every network change clears the cached type
 * inherited from CachedNetworkStateWatcher, and the next query reads the system state again.
 * startWatch registers the callback object and stopWatch unregisters the same object, so the two
 * are meant to be called as a pair. Both use the constructor's context and log success or failure
 * instead of throwing.
 */
package com.torrato.base.common.network

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import logger.LogHolder

@RequiresApi(24)
class CallbackNetworkStateWatcher @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE) constructor(
    context: Context
) : CachedNetworkStateWatcher(context) {

    /**
     * Runs on a system thread, which is why the cache is an atomic reference. Each override only
     * clears the cache and discards the old value.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            currentNetworkType.getAndSet(null)
            LogHolder.logger.d(
                TAG, "CallbackNetworkStatWatcher onAvailable "
            )
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            currentNetworkType.getAndSet(null)
            LogHolder.logger.d(
                TAG, "CallbackNetworkStatWatcher onCapabilitiesChanged"
            )
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            currentNetworkType.getAndSet(null)
            LogHolder.logger.d(TAG, "CallbackNetworkStatWatcher onLost")
        }
    }

    override fun startWatch() {
        // Failure covers both a null ConnectivityManager and any exception from registration;
        // neither is rethrown.
        val success = try {
            getConnectivityManager(appContext)?.run {
                registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallback
                )
                true
            } ?: false
        } catch (e: Exception) {
            false
        }
        LogHolder.logger.i(
            TAG, "CallbackNetworkStatWatcher startWatch ${
                if (success) "success" else "failure"
            }"
        )
    }

    override fun stopWatch() {
        // Unregistering a callback that was never registered throws; the exception is caught here
        // and logged as failure.
        val success = try {
            getConnectivityManager(appContext)?.run {
                unregisterNetworkCallback(networkCallback)
                true
            } ?: false
        } catch (e: Exception) {
            false
        }
        LogHolder.logger.i(
            TAG, "CallbackNetworkStatWatcher stopWatch ${
                if (success) "success" else "failure"
            }"
        )
    }
}

/*
 * Watches connectivity changes through a ConnectivityManager callback and clears the cached
 * network state whenever a network appears, is lost or changes capabilities. startWatch registers
 * the single networkCallback held by this object, and stopWatch unregisters that same instance.
 * Calls should therefore come in start-then-stop order. Both methods catch every exception and
 * only log whether they succeeded.
 */
package app.network

import app.core.logger
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission

@RequiresApi
class CallbackNetworkStateWatcher @RequiresPermission constructor(context: Context):ContextNetworkWatcher(context){

    override fun startWatch(){
        // A null manager or any exception from registering gives false. Nothing is thrown to the
        // caller.
        val result=try {
            val connectivityManager=getConnectivityManager(context)
            if (null == connectivityManager) false
            else {
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .build(),
                    networkCallback
                )
                true
            }
        }catch (e:Exception){
            false
        }
        logger().i(NetworkStateWatcher.TAG,"CallbackNetworkStatWatcher startWatch ${if (result) "success" else "failure"}")
    }
    override fun stopWatch(){
        val result=try {
            val connectivityManager=getConnectivityManager(context)
            if (null == connectivityManager) false
            else {
                // Unregistering a callback that was never registered throws, which is caught here
                // and logged as a failure.
                connectivityManager.unregisterNetworkCallback(networkCallback)
                true
            }
        }catch (e:Exception){
            false
        }
        logger().i(NetworkStateWatcher.TAG,"CallbackNetworkStatWatcher stopWatch ${if (result) "success" else "failure"}")
    }
    /**
     * One instance for the watcher's lifetime, so that unregistering matches the earlier
     * registration.
     */
    private val networkCallback = object: ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Drop the cached network state so that it is queried again
            cachedNetworkState.getAndSet(null)
            logger().d(NetworkStateWatcher.TAG,"CallbackNetworkStatWatcher onAvailable ")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Same invalidation as in onAvailable, so the next query reflects the lost network.
            cachedNetworkState.getAndSet(null)
            logger().d(NetworkStateWatcher.TAG,"CallbackNetworkStatWatcher onLost")
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Capability changes, such as validation or a change of transport, also make the
            // cached state stale.
            cachedNetworkState.getAndSet(null)
            logger().d(NetworkStateWatcher.TAG,"CallbackNetworkStatWatcher onCapabilitiesChanged")
        }
    }
}

/*
 * Checks connectivity through the older activeNetworkInfo API. A network counts as available only
 * when it reports both isConnected and the CONNECTED state.
 */
package app.network

import app.core.logger
import app.util.text.NetworkUtil
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class DefaultNetworkStateWatcher : NetworkStateWatcher() {
    init {
        logger().i(TAG, "DefaultNetworkStateWatcher init")
    }

    override fun isNetworkAvailable(context: Context?): Boolean {
        var result = false
        try {
            // A null context, a missing service or a null active network all end as false, and so
            // do exceptions, which are only printed.
            val connectivityManager = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkInfo = connectivityManager?.activeNetworkInfo
            result = networkInfo?.isConnected == true && networkInfo.state == NetworkInfo.State.CONNECTED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logger().d("NetworkUtil", "isNetworkAvailable :: $result")
        return result
    }

    override fun createNetworkState(context: Context?): NetworkUtil.NetworkState {
        return queryNetworkState(context)
    }
}

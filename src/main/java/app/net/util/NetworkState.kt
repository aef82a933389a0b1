package app.net.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the app is in use (set by the app's lifecycle) and whether the device has a network.
 */
object NetworkState {
    @Volatile
    private var available = false

    fun setNetworkAvailable(available: Boolean) {
        this.available = available
    }

    fun isNetworkAvailable(): Boolean = available

    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}

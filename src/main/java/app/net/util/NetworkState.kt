/*
 * Keeps an app-set availability flag in a volatile field readable from any thread, separate from
 * the live connectivity check that is handed to NetworkUtil.
 */
package app.net.util

import android.content.Context
import com.torrato.base.common.utils.NetworkUtil

/**
 * Whether the app is in use (set by the app's lifecycle) and whether the device has a network.
 */
object NetworkState {
    /**
     * Starts false and stays false until the app's lifecycle first sets it.
     */
    @Volatile
    private var available = false

    fun setNetworkAvailable(available: Boolean) {
        this.available = available
    }

    fun isNetworkAvailable(): Boolean = available

    fun isNetworkConnected(context: Context?): Boolean = NetworkUtil.isConnected(context)
}

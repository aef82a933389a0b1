package app.util3

import android.app.Activity
import android.content.Context
import app.net.util.NetworkState
import core.AppContextHolder
import java.lang.ref.WeakReference

object AppContext {
    var currentActivity: WeakReference<Activity?>? = null
    var activityCount = 0
    var foreground = false

    /**
     * Throws IllegalStateException when the holder has no live context instead of returning null.
     */
    val appContext: Context
        @JvmStatic @JvmName("currentAppContext")
        get() = AppContextHolder.getContextRef()?.get()
            ?: throw IllegalStateException("CommonModule not initialized yet!")

    /** The application context, for the callers that ask for it as a function. */
    @JvmStatic
    fun getAppContext(): Context = appContext

    /**
     * Returns null when no activity was recorded or the weak reference has been cleared.
     */
    fun getActivity(): Activity? {
        return if (currentActivity != null) {
            currentActivity?.get()
        } else {
            null
        }
    }

    /** @return true if have activity, else false */
    fun hasActivities(): Boolean {
        return activityCount > 0
    }

    /** @return true if network has connected, else false */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        return NetworkState.isNetworkConnected(appContext)
    }

    /** @return true in a debuggable build, which talks to the test servers */
    @JvmStatic
    fun isTestEnv(): Boolean = com.torrato.base.network.NetworkService.config.isDebuggable
}

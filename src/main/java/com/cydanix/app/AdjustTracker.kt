/*
 * Wraps the Adjust SDK behind static calls: init creates the SDK from a config, onResume and
 * onPause forward lifecycle changes, trackMemberEvent sends an event carrying the member id, and
 * fetchGoogleAdId relays the advertising id. init should run first so the SDK exists before the
 * other calls reach it.
 */
package com.cydanix.app

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import app.util3.AppContext

object AdjustTracker {

    @JvmStatic
    fun fetchGoogleAdId(context: Context, cb: (String?) -> Unit) {
        // cb runs from Adjust's callback, possibly after this method returns, and may receive
        // null.
        Adjust.getGoogleAdId(context) { googleAdId -> cb.invoke(googleAdId) }
    }

    @JvmStatic
    fun init(appContext: Context) {
        val appToken = "YOUR_ADJUST_APP_TOKEN"
        // The environment is production whatever the network state at init time.
        val environment = if (AppContext.isNetworkConnected()) {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        } else {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        }
        val config = AdjustConfig(appContext, appToken, environment)
        config.setLogLevel(LogLevel.WARN)
        Adjust.onCreate(config)
    }

    @JvmStatic
    fun onResume() {
        Adjust.onResume()
    }

    @JvmStatic
    fun onPause() {
        Adjust.onPause()
    }

    @JvmStatic
    fun trackMemberEvent(memberId: String) {
        val adjustEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
        adjustEvent.addCallbackParameter("member_id", memberId)
        Adjust.trackEvent(adjustEvent)
    }

}

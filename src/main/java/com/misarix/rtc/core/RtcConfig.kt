/*
 * Supplies an app id and an app key, each chosen by network connectivity on first access and then
 * cached, plus two flags that default to off.
 */
package com.misarix.rtc.core

import androidx.annotation.Keep
import app.util3.AppContext

@Keep
open class RtcConfig {
    val appId: String by lazy {
        if (AppContext.isNetworkConnected()) {
            "YOUR_APP_ID_1"
        } else {
            "YOUR_APP_ID_2"
        }
    }

    val appKey: String by lazy {
        if (AppContext.isNetworkConnected()) {
            "YOUR_APP_KEY_1"
        } else {
            "YOUR_APP_KEY_2"
        }
    }
    var enableTrace = false
    var debug = false
}

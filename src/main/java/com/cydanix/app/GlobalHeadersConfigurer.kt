/*
 * Fills the global request headers with a fixed key and code tag, the install channel, and the
 * device's language and time zone.
 */
package com.cydanix.app

import app.util3.ChannelManager
import locale.LocaleUtils
import app.config2.GlobalHeaders
import java.util.TimeZone

/**
 * 配置全局请求header
 */
internal object GlobalHeadersConfigurer : (GlobalHeaders) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(globalHeaders: GlobalHeaders) {
        globalHeaders.apiKey = "YOUR_API_KEY"
        globalHeaders.channel = ChannelManager.channel
        globalHeaders.codeTag = "torrato-3.2.306"
        // Language and time zone are read when this runs, so the values reflect the device at that
        // moment.
        globalHeaders.language = LocaleUtils.getSystemLanguage()
        globalHeaders.timeZone = TimeZone.getDefault().id
    }
}

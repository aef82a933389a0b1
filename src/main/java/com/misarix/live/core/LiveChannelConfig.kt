/*
 * Holds the shared log printer created under the tag "live::live".
 */
package com.misarix.live.core

import app.log3.LogFacade
import app.log3.LogPrinter

object LiveChannelConfig {
    val channel: LogPrinter = LogFacade.createLogger("live::live")
}

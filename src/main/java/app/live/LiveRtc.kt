/*
 * Holds one shared logger that is created with the tag live::rtc.
 */
package app.live

import app.log3.LogFacade

object LiveRtc {
    val rtcLogger = LogFacade.createLogger("live::rtc")
}

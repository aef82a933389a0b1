/*
 * Holds one shared camera logger, created once under a fixed name.
 */
package app.camera

import app.log3.LogFacade
import app.log3.LogPrinter

object CameraLogs {

    val cameraLogger: LogPrinter = LogFacade.createLogger("base:media:camera")

}

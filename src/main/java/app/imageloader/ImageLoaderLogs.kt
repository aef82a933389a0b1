/*
 * Holds one shared image-loader logger, created once under a fixed name.
 */
package app.imageloader

import app.log3.LogFacade
import app.log3.LogPrinter

object ImageLoaderLogs {

    val imageLoaderLogger: LogPrinter = LogFacade.createLogger("base-media:imageloader")

}

/*
 * Holds one shared "main" logger, reachable top-level or through MainLoggerHolder.
 */
package com.cydanix

import androidx.annotation.RestrictTo
import app.log3.LogFacade

@RestrictTo
val logger = LogFacade.createLogger("main")

object MainLoggerHolder {
    val logger get() = com.cydanix.logger
}

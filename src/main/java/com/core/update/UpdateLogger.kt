/*
 * Top-level logger for update code under the core-update tag, reached from Java through
 * UpdateLogger.
 */
@file:JvmName("UpdateLogger")

package com.core.update

import app.log3.LogFacade
import app.log3.LogPrinter

val logger: LogPrinter = LogFacade.createLogger("core-update")

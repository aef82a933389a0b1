/*
 * Shared logger for pay code, created once under the core-pay tag.
 */
package com.core.pay.billing

import app.log3.LogFacade
import app.log3.LogPrinter

object PayLogger {
    val logger: LogPrinter = LogFacade.createLogger("core-pay")
}

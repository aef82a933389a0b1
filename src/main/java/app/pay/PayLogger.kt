/*
 * Shared logger for the payment code, created once under the core:mlpay:api name.
 */
package app.pay

import app.log3.LogFacade
import app.log3.LogPrinter

internal object PayLogger {
    val LOGGER: LogPrinter = LogFacade.createLogger("core:mlpay:api")
}

/*
 * Forwards every logger read to ApmSdk.logger, so both return the same printer.
 */
package app.apm

import app.log3.LogPrinter

object ApmLog {
    val logger: LogPrinter
        get() = ApmSdk.logger
}

/*
 * Holds the shared logger, tagged core:navigation, used by NavigatorHolder's diagnostics.
 */
package navigation

import app.log3.LogFacade
import app.log3.LogPrinter

object NavigationLog {
    val logger: LogPrinter = LogFacade.createLogger("core:navigation")
}

/*
 * Holds one shared logger for the webview package's code.
 */
package webview

import app.log3.LogFacade

internal object WebViewLogger {
    val logger = LogFacade.createLogger("core:webview")
}

/*
 * Holds the logger that this package shares, under the name "core:webview".
 */
package app.webview.core

import app.log3.LogFacade

internal val log = LogFacade.createLogger("core:webview")

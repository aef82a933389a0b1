package app.webview.core

import app.core.log.Logs

/**
 * Shared logger for everything in this package, tagged "core:webview".
 */
internal val log = Logs.create("core:webview")

/*
 * Shared logger for square chat code, created with tag square::chat.
 */
package com.altaza.square.chat

import app.log3.LogFacade

object SquareLog {
    @JvmStatic
    val logger = LogFacade.createLogger("square::chat")
}

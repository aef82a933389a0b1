/*
 * Exposes one top-level logger that LoggerProvider creates for square::chat.
 */
@file:JvmName("SquareChatLogger")

package app.square

import app.logging.Logger
import app.logging.LoggerProvider

val chatLogger: Logger = LoggerProvider.create("square::chat")

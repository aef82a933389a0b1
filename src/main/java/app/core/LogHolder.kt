/*
 * Exposes the shared Logger as a static field for Java callers.
 */
package app.core

import app.tools.Logger

object LogHolder {
    @JvmField
    val logger = Logger
}

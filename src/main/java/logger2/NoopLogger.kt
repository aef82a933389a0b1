/*
 * Logger whose print discards every message, whatever its level.
 */
package logger2

import org.koin.core.logger.Level

class NoopLogger : AbstractLogger(Level.NONE) {

    override fun print(level: Level, msg: String) {
    }
}

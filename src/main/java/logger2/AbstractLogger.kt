/*
 * Filters messages against a mutable minimum level and passes the rest to the subclass's print.
 */
package logger2

import org.koin.core.logger.Level

open abstract class AbstractLogger(var level: Level) {
    fun isEnabled(level: Level): Boolean {
        // A message passes when its level ranks at or above the configured one in enum order.
        return this.level <= level
    }

    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    fun log(level: Level, msg: String) {
        if (isEnabled(level)) print(level, msg)
    }

    fun error(msg: String) {
        log(Level.ERROR, msg)
    }

    fun info(msg: String) {
        log(Level.INFO, msg)
    }

    fun isEnabledFor(lvl: Level): Boolean {
        return this.level <= lvl
    }

    abstract fun print(level: Level, msg: String)
}

/*
 * Holds mutable logging settings (output mode, debug flag, minimum level, enabled modules and
 * database limits), each with a default value.
 */
package app.log.config

import app.log4.LogConstants
import com.torrato.base.log.constant.LoggerLevel

data class LogConfig(
    var mode: Int = LogConstants.kindNone,
    var debug: Boolean = false,
    var minLevel: LoggerLevel = LoggerLevel.VERBOSE,
    var enabledModules: HashSet<String> = hashSetOf(),
    var writeToDb: Boolean = false,
    var maxDbLineCount: Long = 5000,
    var enableDbForMultiProcess: Boolean = false,
)

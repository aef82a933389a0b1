/*
 * Holds logging settings: process mode, debug flag, minimum level, enabled modules and database
 * write options. equals, hashCode and toString cover all seven properties, so two configs with the
 * same values compare equal and print the same.
 */
package app.log2

import app.constant.AppConstants
import com.obrovan.base.log.constant.LoggerLevel

/**
 * Every property is a var, so changing one after the config is stored as a hash key changes its
 * hashCode.
 */
class LogConfig(
    var mode: Int = AppConstants.MODE_SINGLE,

    var debug: Boolean = false,

    var minLevel: LoggerLevel = LoggerLevel.VERBOSE,

    var enabledModules: HashSet<String> = HashSet(),

    var writeToDb: Boolean = false,

    var maxDbLineCount: Long = 5000,

    var enableDbForMultiProcess: Boolean = false //是否允许在多进行中读写DB
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogConfig) return false

        if (mode != other.mode) return false
        if (debug != other.debug) return false
        if (minLevel != other.minLevel) return false
        if (enabledModules != other.enabledModules) return false
        if (writeToDb != other.writeToDb) return false
        if (maxDbLineCount != other.maxDbLineCount) return false
        if (enableDbForMultiProcess != other.enableDbForMultiProcess) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier scheme, with each boolean adding 1 or 0; for example, mode
        // 0 with debug true gives 31*0+1 = 1 before minLevel is mixed in.
        var result = mode
        result = 31 * result + (if (debug) 1 else 0)
        result = 31 * result + minLevel.hashCode()
        result = 31 * result + enabledModules.hashCode()
        result = 31 * result + (if (writeToDb) 1 else 0)
        result = 31 * result + maxDbLineCount.hashCode()
        result = 31 * result + (if (enableDbForMultiProcess) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LogConfig(mode=$mode, debug=$debug, minLevel=$minLevel, enabledModules=$enabledModules, writeToDb=$writeToDb, maxDbLineCount=$maxDbLineCount, enableDbForMultiProcess=$enableDbForMultiProcess)"
    }

}

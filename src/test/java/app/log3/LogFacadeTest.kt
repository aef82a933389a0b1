/*
 * Configures logging through LogService and checks which logger LogFacade ends up with. The first
 * test calls initialize2 twice and reads the shared delegate. The second edits the shared config
 * in place and asks createLogger per module, so each step sees the settings of the ones before.
 * writeToDb is switched off again at its end.
 */
package app.log3

import app.log4.LogConstants
import com.torrato.base.log.LogService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** preInit configures logging through LogService; the config picks the printers. */
@RunWith(RobolectricTestRunner::class)
class LogFacadeTest {

    @Test
    fun initialiseReplacesTheSharedPrinter() {
        // Logcat mode with debug on makes AndroidLogger the shared delegate.
        LogService.initialize2(RuntimeEnvironment.getApplication()) {
            mode = LogConstants.kindFirst
            debug = true
            writeToDb = false
        }
        assertTrue(LogFacade.delegate is AndroidLogger)

        // As the release start does it: no logcat mode, no database.
        LogService.initialize2(null) {
            mode = LogConstants.kindNone
            debug = false
        }
        assertTrue(LogFacade.delegate is NoopLogger)
        // The no-op delegate must return normally.
        LogFacade.error("tag", "nothing is printed and nothing throws")
    }

    @Test
    fun printerChoiceFollowsModeDebugAndDatabase() {
        val config = LogService.config
        config.writeToDb = false

        // Logcat needs debug as well as the mode.
        config.mode = LogConstants.kindFirst
        config.debug = false
        // The logcat mode alone is not enough here; with debug off the module gets a no-op logger.
        assertTrue(LogFacade.createLogger("net") is NoopLogger)

        // The second kind only logs the modules it lists.
        config.debug = true
        config.mode = LogConstants.kindSecond
        // Only net is listed, so msg falls to the no-op logger.
        config.enabledModules = hashSetOf("net")
        assertTrue(LogFacade.createLogger("net") is AndroidLogger)
        assertTrue(LogFacade.createLogger("msg") is NoopLogger)

        // The database printer is added whatever the mode; with logcat too they are combined.
        config.writeToDb = true
        assertTrue(LogFacade.createLogger("msg") is DbLogger)
        // msg had no logcat printer and gets the database one alone, while net already had logcat
        // and gets both combined.
        assertTrue(LogFacade.createLogger("net") is CompositeLogger)
        // Reset so that later tests see the database printer off.
        config.writeToDb = false
    }
}

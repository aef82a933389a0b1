/*
 * A volatile flag, so a write on one thread is seen by readers on other threads.
 */
package app.core.kit.base.splash

/** Whether the splash has finished; until then the host delays its first screen. */
object SplashHelper {
    @Volatile
    var splashFinished = false

    fun isSplashFinished(): Boolean = splashFinished
}

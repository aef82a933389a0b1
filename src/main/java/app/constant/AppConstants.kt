/*
 * Shared string constants and integer mode codes used across the app.
 */
package app.constant

object AppConstants {

    const val PREFIX = "d"

    const val APP_NAME = "app"

    const val MODE_SINGLE = 0
    const val MODE_MULTI = 1
    const val MODE_REMOTE = 2

}

/*
 * Single-method callback that reports only whether an operation succeeded.
 */
package app.upload

fun interface ResultCallback {
    fun onResult(success: Boolean)
}

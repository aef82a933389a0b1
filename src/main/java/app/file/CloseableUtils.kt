/*
 * Closes a nullable Closeable. When a cause is pending, a failure during close is added to that
 * cause as a suppressed exception instead of being thrown.
 */
package app.file

import java.io.Closeable

internal object CloseableUtils {
    fun Closeable?.closeWithSuppression(cause: Throwable?) {
        if (this == null) return
        if (cause == null) {
            close()
        } else {
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

/*
 * Holds one process-wide flag, which calling enable sets to true.
 */
package app.debug

import androidx.annotation.RestrictTo

@RestrictTo
object DebugFlags {
    private val CLASS_NAME = DebugFlags::class.java.canonicalName
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }
}

/*
 * Attaches a suppressed exception to its cause. It uses Throwable.addSuppressed when the SDK level
 * read by reflection is KitKat or higher, and otherwise falls back to the base method, which does
 * nothing.
 */
package app.compat3

import android.os.Build
import platform.PlatformSupport

open class ThrowableSuppressor: PlatformSupport() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    fun isAtLeastSdk(level: Int): Boolean {
        // An unknown SDK level counts as new enough. That happens when the reflective lookup fails
        // or returns zero or less.
        val sdkLevel = BuildVersion.sdkInt ?: return true
        return sdkLevel >= level
    }

    object BuildVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            buildClass.getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}

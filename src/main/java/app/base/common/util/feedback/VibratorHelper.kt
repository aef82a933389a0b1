/*
 * Vibrates once for the given number of milliseconds, or 80 if none is given, and does nothing
 * when there is no context or no Vibrator.
 */
package app.base.common.util.feedback

import android.content.Context
import android.os.Vibrator

object VibratorHelper {
    fun vibrate(context: Context?, duration: Long?) {
        val system = context?.getSystemService(Context.VIBRATOR_SERVICE)
        val vibrator = system as? Vibrator
        vibrator?.vibrate(duration ?: 80L)
    }
}

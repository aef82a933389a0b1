package app.util3

import android.content.Context
import android.os.Vibrator

/**
 * describe :  震动提醒帮助类
 *
 */
object VibrateHelper {
    /**
     * 震动
     *
     * @param context      ctx
     * @param milliseconds 震动时长
     */
    fun vibrate(context: Context?, milliseconds: Long?) {
        // A null context or missing service silently skips the vibration.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // A null duration falls back to 80 ms.
        vibrator?.vibrate(milliseconds ?: 80L)
    }
}

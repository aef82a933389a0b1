package lib.common.selector.album

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Android 8.0 refuses a fixed orientation on a translucent activity (it throws in onCreate): the activity's
 * requested orientation is cleared before it is created.
 */
object OrientationCompat {
    @JvmStatic
    fun fixOrientation(activity: Activity) {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            (field.get(activity) as? ActivityInfo)?.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

package lib.feature.widget

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/** Whether the system lets the app refresh in the background (not restricted by the user). */
object WidgetPermissionUtil {
    fun isBackgroundRefreshAllowed(context: Context?): Boolean {
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !am.isBackgroundRestricted
    }
}

package statusbar

import android.content.Context

/**
 * The system status bar, as the app's screens lay out below it.
 */
object StatusBarHelper {

    /** The status bar's height in px, from the platform dimension; 0 where the platform has none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}

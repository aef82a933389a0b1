/*
 * Reads the status bar height and colours an activity's status bar, then picks the icon contrast
 * from that colour. applyStyle reads back the colour that setColor wrote, so it must run after
 * setColor for the icons to match the new bar.
 */
package statusbar

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils

/**
 * The system status bar, as the app's screens lay out below it.
 */
object StatusBarHelper {

    /** The status bar's height in px, from the platform dimension; 0 where the platform has none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        // getIdentifier answers 0 when the resource does not exist, and the check below turns that
        // into a height of 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Colours the activity's status bar, alpha 0-255 over the colour. */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, alpha: Int) {
        // The window paints statusBarColor only while it draws the system bar backgrounds, so the
        // flag is added first.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = ColorUtils.setAlphaComponent(color, alpha)
    }

    /** Light status icons when the bar is dark, dark icons when it is light. */
    @JvmStatic
    fun applyStyle(activity: Activity) {
        val decor = activity.window.decorView
        // Luminance runs from 0 to 1, and a colour above the midpoint counts as light. For
        // example, white at 1.0 gets dark icons.
        val light = ColorUtils.calculateLuminance(activity.window.statusBarColor) > 0.5
        // Only the light-status bit is set or cleared; the other visibility flags keep their
        // values.
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

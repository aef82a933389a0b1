package lib.common.base.util.release

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Lets a destroyed activity go: the input method manager keeps the last focused views of a window, which hold
 * their activity; those that belong to this activity are dropped.
 */
object ActivityReleaser {
    @JvmStatic
    fun release(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        for (name in arrayOf("mCurRootView", "mServedView", "mNextServedView")) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                if ((field.get(imm) as? View)?.context === activity) field.set(imm, null)
            } catch (e: Exception) {
                // not held by this platform release
            }
        }
    }
}

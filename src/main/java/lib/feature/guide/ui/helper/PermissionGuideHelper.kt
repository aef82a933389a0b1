/*
 * Checks whether notifications are on and, when they are off, shows a dialog that opens the app's
 * notification settings; a stored flag limits this to one showing unless forced.
 */
package lib.feature.guide.ui.helper

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.storage.StorageManager2
import com.torrato.core.uikit.component.DialogHelper
import logger.LogHolder.logger

/**
 * Guides the member to turn notifications on: when they are off, a dialog offers the system's
 * notification settings, once (or again when [check] is forced).
 */
class PermissionGuideHelper(private val activity: Activity) {

    /**
     * Returns true only when notifications are already on; every other path returns false, whether
     * or not the dialog is shown.
     */
    fun check(scene: String, force: Boolean): Boolean {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) return true
        val prefs = StorageManager2.defaultCache
        // Without force, a flag saved by an earlier call skips the dialog; with force, the dialog
        // shows every time.
        if (!force && prefs.getBoolean(KEY_SHOWN, false)) return false
        // The flag is saved before the dialog shows, so a dismissed dialog still counts as shown.
        prefs.putBoolean(KEY_SHOWN, true)
        logger.i("PermissionGuideHelper", "check :: notifications off, scene = $scene")
        DialogHelper.showMeowCommonDialog {
            setTitle(activity.getString(com.misarix.R.string.permission_guide_notification))
            positiveButton(activity.getString(com.misarix.R.string.azs)) {
                activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
            }
        }
        return false
    }

    companion object {
        private const val KEY_SHOWN = "permission_guide_notification_shown"
    }
}

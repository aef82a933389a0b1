/*
 * Opens the system notification settings page for this app. If that fails, it falls back to the
 * app's details settings page. Each failed launch is caught and logged. The route argument is not
 * read.
 */
package app.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.router.route.Route2
import app.util3.AppContext

object SystemRouteConsumer {

    fun openSystemSetting(route: Route2) {
        PermissionLogger.logger.i("SystemRouteConsumer", "onOpenSystemSetting")
        val context = AppContext.appContext
        try {
            val intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // The package name is put under both "app_package" and Settings.EXTRA_APP_PACKAGE.
                // The uid extra is null when applicationInfo is null.
                putExtra("app_package", context.packageName)
                putExtra("app_uid", context.applicationInfo?.uid)
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                // An activity started from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (t: Throwable) {
            PermissionLogger.logger.logThrowable("SystemRouteConsumer", t, "APP_NOTIFICATION_SETTINGS")
            // error when opening the notification settings, fall back to app details
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The package: URI names this app, so the details page opens for it.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            } catch (tt: Throwable) {
                PermissionLogger.logger.logThrowable("SystemRouteConsumer", tt, "ACTION_APPLICATION_DETAILS_SETTINGS")
            }
        }
    }
}

/*
 * Maps an update channel key to an update service. Only the in-app key builds one, from the given
 * activity; every other key gives null, so a caller must cope with having no service.
 */
package updatefactory

import android.app.Activity
import com.core.update.UpdatePopupTracker
import com.core.update.UpdateSdkService
import com.core.update.bean.UpdateType
import updater.UpdateService

/**
 * Makes the update manager for an update channel (UpdateType.key): Google Play's in-app update is the
 * one there is (UpdateSdkService, which reports its pop-ups through UpdatePopupTracker); another key gives null.
 */
object UpdateManagerFactory {
    fun create(analytics: UpdatePopupTracker, activity: Activity?, type: String): UpdateService? =
        if (type == UpdateType.GOOGLE_IN_APP.key) UpdateSdkService(activity) else null
}

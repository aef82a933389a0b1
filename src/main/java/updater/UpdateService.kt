/*
 * Declares the calls a screen makes on an update service: start a flexible check with an optional
 * callback, pass on activity results, and release on destroy.
 */
package updater

import android.content.Intent

/**
 * The app-update service a screen drives: a flexible update check, the result of the update flow's
 * screen, and the release of its listeners.
 */
interface UpdateService {
    fun checkAndStartUpdateFlexible(callback: (() -> Unit)?)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onDestroy()
}

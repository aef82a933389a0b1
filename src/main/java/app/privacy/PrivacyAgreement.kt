/*
 * Records privacy consent as flags in StorageManager2.notClearCache. pre_show_permission_dlg is
 * set by notifyPrivacyAgreed and removed by resetPermissionDialog. privacy_dialog_showed is only
 * read here.
 */
package app.privacy

import app.storage.StorageManager2
import core.CoreLogs

object PrivacyAgreement {
    private val CLASS_NAME = PrivacyAgreement::class.java.simpleName

    fun notifyPrivacyAgreed() {
        // Checking first means repeated calls write nothing and only log a skip, until
        // resetPermissionDialog removes the key.
        if (!StorageManager2.notClearCache.getBoolean("pre_show_permission_dlg", false)) {
            CoreLogs.coreLogger.i(CLASS_NAME, "notifyPrivacyAgreed :: notify agreed")
            StorageManager2.notClearCache.putBoolean("pre_show_permission_dlg", true)
        } else {
            CoreLogs.coreLogger.i(CLASS_NAME, "notifyPrivacyAgreed :: already agreed, skipped")
        }
    }

    fun isPrivacyDialogShown(): Boolean {
        return StorageManager2.notClearCache.getBoolean("privacy_dialog_showed", false)
    }

    fun resetPermissionDialog() {
        StorageManager2.notClearCache.remove("pre_show_permission_dlg")
    }
}

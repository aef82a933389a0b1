package precheck

import app.util3.AppContext

/**
 * Checked before an event is uploaded: throws when there is no network, so the upload is skipped.
 */
object ReportPrecheck {
    @JvmStatic
    fun check() {
        if (!AppContext.isNetworkConnected()) {
            throw IllegalStateException("no network, report skipped")
        }
    }
}

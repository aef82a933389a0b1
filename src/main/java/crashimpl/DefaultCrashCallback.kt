/*
 * Forwards every record path and extra string, unchanged, to a new CrashReporter created for each
 * record.
 */
package crashimpl

import crashapi.CrashCallback
import crashreport.CrashReporter

/**
 * Hands each crash record to the crash reporter, which uploads it through the APM log uploader.
 */
class DefaultCrashCallback : CrashCallback {
    override fun onRecord(logPath: String?, extra: String?) {
        CrashReporter().upload(logPath, extra)
    }
}

/*
 * Fills a CrashConfig with a fixed code tag and the current session uid; CrashReporter passes it
 * to CrashManager.configure.
 */
package com.cydanix.app

import app.crash.CrashConfig
import app.session.SessionManager

internal object CrashConfigSetup : (CrashConfig) -> Unit {
    override fun invoke(crashConfig: CrashConfig) {
        crashConfig.configure()
    }

    private fun CrashConfig.configure() {
        codeTag = "torrato-3.2.306"
        userId = SessionManager.uid
    }
}

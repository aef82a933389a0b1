/*
 * Application subclass that times its attach and create phases into StartupTracker and starts
 * AppLifecycle during both.
 */
package com.cydanix.app

import android.app.Application
import android.content.Context
import android.os.SystemClock
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.cydanix.AppUtils
import com.cydanix.StartupTracker
import core.AppContextHolder
import app.dialog.DialogManager

class App : Application() {
    init {
        AsmActivityHelper.recordAtApplicationStart()
    }

    override fun attachBaseContext(base: Context) {
        // Stamped before super, so appAttachCost covers the whole attach phase, including
        // AppLifecycle.attachApplication and AppUtils.init.
        StartupTracker.appStartAt = SystemClock.elapsedRealtime()
        super.attachBaseContext(base)
        AppLifecycle.attachApplication(this)
        AppUtils.init(this)
        StartupTracker.appAttachCost = SystemClock.elapsedRealtime() - StartupTracker.appStartAt
    }

    override fun onCreate() {
        AsmActivityHelper.recordAtApplicationOnCreateStart()
        // appCreateCost is measured from here through dialog setup, so it includes
        // AppLifecycle.start.
        StartupTracker.appCreateStartAt = SystemClock.elapsedRealtime()
        super.onCreate()
        AppLifecycle.start(this)
        AppContextHolder.setContext(this)
        DialogManager.application = this
        // Both delays are in milliseconds: 20 s and 300 s.
        DialogManager.setDelays(20 * 1000L, 300 * 1000L)
        StartupTracker.appCreateCost = SystemClock.elapsedRealtime() - StartupTracker.appCreateStartAt
        AsmActivityHelper.recordAtApplicationOnCreateEnd()
    }

    override fun onTerminate() {
        super.onTerminate()
    }
}

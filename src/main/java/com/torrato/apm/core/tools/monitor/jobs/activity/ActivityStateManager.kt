/*
 * Hooks the application's activity lifecycle once and forwards create, resume, pause and destroy
 * of every activity to AsmActivityHelper, ignoring start, stop and state saving. Only events after
 * registration are seen, as the callbacks do not replay earlier ones.
 */
package com.torrato.apm.core.tools.monitor.jobs.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * 监听Activity生命周期，转给AsmActivityHelper记录（启动、渲染、当前页面）
 */
object ActivityStateManager {

    private var registered = false

    @JvmStatic
    fun register(context: Context) {
        // Any context works because its application context is used; if that is not an
        // Application, the call returns before setting the flag, so a later call can still
        // register.
        val application = context.applicationContext as? Application ?: return
        // Repeated calls return here, so the callbacks are never registered twice.
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AsmActivityHelper.recordAtOnCreate(activity)
            }

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityResumed(activity: Activity) {
                AsmActivityHelper.recordAtOnResume(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                AsmActivityHelper.recordAtOnPause(activity)
            }

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) {
                AsmActivityHelper.recordAtOnDestroy(activity)
            }
        })
    }
}

/*
 * Starts crash reporting by handing CrashManager the given context together with CrashConfigSetup,
 * which sets tag and user id.
 */
package com.cydanix.app

import android.content.Context
import app.crash.CrashManager

object CrashReporter {

    private val TAG = javaClass.simpleName

    @JvmStatic
    fun init(context: Context) {
        initMiCrash(context)
    }

    private fun initMiCrash(context: Context) {
        CrashManager.configure(context, CrashConfigSetup)
    }

}

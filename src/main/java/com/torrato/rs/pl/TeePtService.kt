/*
 * Bound service whose binder exposes PtBinder, that asks to be restarted when killed and that ends
 * its own process when destroyed.
 */
package com.torrato.rs.pl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import app.core.LogHolder

class TeePtService : Service() {

    private val TAG = TeePtService::class.java.simpleName

    override fun onBind(intent: Intent?): IBinder? {
        LogHolder.logger.d(TAG, "onBind")
        // Every bind creates a new PtBinder holding this service as its context.
        return PtBinder(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogHolder.logger.d(TAG, "onDestroy")
        // The whole process is killed, not just the service, so everything else running in it ends
        // too.
        Process.killProcess(Process.myPid())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogHolder.logger.d(TAG, "onStartCommand")
        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY
    }
}

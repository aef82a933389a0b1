/*
 * Runs a background thread that checks whether the main thread keeps up. Each round it posts an
 * AnrChecker to the front of the main queue, sleeps for checkInterval, then checks whether the
 * checker ran. A checker that is still pending, or that ran at least checkInterval after being
 * posted, counts as blocked. If its tagged message is still queued, the listener is told, and the
 * same checker is kept until the listener returns true, so repeated reports for one stall share
 * one checker.
 */
package com.torrato.apm.core.tools.monitor.jobs.block

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import android.os.SystemClock
import app.apm.ApmLog
import app.apm.ApmSdk
import app.util.DeviceIdHolder

class AnrWatchDog(private var anrListener: AnrListener) : Thread() {

    private val TAG = "AnrWatchDog"

    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The what code that, together with obj, identifies this watchdog's queued message for
     * hasMessages.
     */
    private val ANR = Int.MAX_VALUE and (1 shl 30) - 1

    /**
     * Private token, so hasMessages matches only messages sent by this watchdog.
     */
    private val obj = Any()

    private var anrChecker: AnrChecker? = null

    private val blockConfig = ApmSdk.config.collect.blockConfig

    private val timeOut = blockConfig.checkInterval

    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        while (!isInterrupted) {
            if (anrChecker == null || anrChecker?.complete == true) {
                anrChecker = AnrChecker().apply { schedule() }
                // The checker is also sent as the callback of a tagged message; whichever copy the
                // main thread runs first marks it complete, and hasMessages looks for the tagged
                // one.
                Message.obtain(mHandler, anrChecker).apply {
                    what = ANR
                    obj = this@AnrWatchDog.obj
                    mHandler.sendMessageAtFrontOfQueue(this)
                }
                Message.obtain()
            }

            try {
                sleep(timeOut)
            } catch (e: InterruptedException) {
                return
            }

            // Not blocked means the main thread answered in time, so the next round schedules a
            // fresh checker.
            if (anrChecker?.isBlocked() != true)
                continue

            if (mHandler.hasMessages(ANR, obj)) {
                if (anrListener.onAnrHappened(anrChecker))
                    anrChecker = null
            } else {
                ApmLog.logger.i(TAG, "check:: message is remove")
                anrChecker = null
            }
        }
    }


    inner class AnrChecker : Runnable {

        var id = DeviceIdHolder.generateUuid()

        @Volatile
        var startTime = SystemClock.elapsedRealtime()

        @Volatile
        var executeTime = SystemClock.elapsedRealtime()

        @Volatile
        var complete = false

        /**
         * Blocked while the main thread has not run the checker, or when it ran no sooner than
         * checkInterval after posting; for example, posted at 1000 and run at 6000 with an
         * interval of 5000.
         */
        fun isBlocked(): Boolean {
            return !complete || executeTime - startTime >= blockConfig.checkInterval
        }

        override fun run() {
            synchronized(this) {
                executeTime = SystemClock.elapsedRealtime()
                complete = true
            }
        }

        fun schedule() {
            complete = false
            startTime = SystemClock.elapsedRealtime()
            //放到消息队列的最前面。
            mHandler.postAtFrontOfQueue(this)
        }

    }

    /**
     * Returning true tells the watchdog to drop the current checker; returning false keeps it, so
     * the next blocked round reports the same one.
     */
    interface AnrListener {
        fun onAnrHappened(checker: AnrChecker?): Boolean
    }

}

/*
 * Reports main-thread messages that take longer than minBlockMills. It uses the main looper's log
 * printer to time each dispatch and a background handler thread to fire the report. Timing and
 * reporting both run off the main thread, so the main thread does no more than post and remove a
 * callback.
 */
package com.torrato.apm.core.tools.monitor.jobs.block

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Printer
import app.apm.ApmSdk
import com.torrato.apm.core.tools.base.utils.CommonUtils
import com.torrato.apm.core.tools.monitor.MonitorManager
import com.torrato.apm.core.tools.monitor.base.BaseMonitor
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper

/**
 * 卡顿监控：
 * getMainLooper().setMessageLogging()会在dispatchMessage()方法的之前或者之后进行回调，
 * 分发开始时延迟投递堆栈采集任务，分发结束时将其移除，超过minBlockMills仍未结束即记录为卡顿。
 */
class BlockMonitor : BaseMonitor() {

    var mBlockHandler: Handler? = null

    var blockConfig = ApmSdk.config.collect.blockConfig

    /**
     * Runs on the BlockMonitor thread only when a dispatch outlasts minBlockMills; blockCost is
     * that threshold, not the measured duration.
     */
    var runnable = Runnable {
        val data = BlockData()
        data.blockCost = blockConfig.minBlockMills
        data.stackInfo = CommonUtils.mainStack

        data.currentActivityName = AsmActivityHelper.getLastShownActivityName()
        data.currentFragmentName = AsmActivityHelper.getCurrentShownFragmentName()

        MonitorManager.arrangeData(data)
    }

    override fun start() {
        super.start()

        val handlerThread = HandlerThread("BlockMonitor")
        handlerThread.start()
        mBlockHandler = Handler(handlerThread.looper)

        // This replaces any printer already set on the main looper. The same runnable instance is
        // posted and removed, so removeCallbacks cancels the pending report.
        Looper.getMainLooper().setMessageLogging(object : Printer {
            override fun println(x: String?) {
                if (x == null || !canWork)
                    return
                if (x.startsWith(">>>>> Dispatching to ")) {
                    mBlockHandler?.postDelayed(runnable, blockConfig.minBlockMills)
                } else if (x.startsWith("<<<<< Finished to ")) {
                    mBlockHandler?.removeCallbacks(runnable)
                }
            }
        })
    }

}

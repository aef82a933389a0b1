/*
 * Routes each monitoring record to the SDK dispatcher off the calling thread. arrangeData
 * optionally logs the record, then queues a lambda on TaskScheduler that calls dispatchData.
 * DataTask wraps the same dispatch as a Runnable and catches any Exception, printing and logging
 * it so it does not escape run.
 */
package com.torrato.apm.core.tools.monitor

import app.apm.ApmLog
import app.apm.ApmSdk
import com.torrato.apm.core.tools.base.utils.TaskScheduler
import com.torrato.apm.core.tools.monitor.base.BaseData

/**
 * 单个数据管理器
 */
object MonitorManager {
    private val TAG = MonitorManager.javaClass.simpleName

    /**
     * 将监控数据交给分发器处理
     */
    @JvmStatic
    fun arrangeData(data: BaseData) {
        if (ApmSdk.config.enableTraceLog) ApmLog.logger.v(TAG, "arrangeData :: data = $data")
        TaskScheduler.execute { ApmSdk.dispatcher.dispatchData(data) }
    }

    class DataTask constructor(var data: BaseData) : Runnable {
        private val TAG = "MonitorManager/DataTask"

        override fun run() {
            try {
                if (ApmSdk.config.enableTraceLog) ApmLog.logger.v(
                    TAG,
                    "run :: arrangeData in ${Thread.currentThread().name}"
                )
                ApmSdk.dispatcher.dispatchData(data)
            } catch (e: Exception) {
                e.printStackTrace()
                ApmLog.logger.e(TAG, "run :: exp = ${e.message}")
            }
        }
    }
}

/*
 * Reports a render cost at most once per activity class, and only for classes the render config
 * enables. reportDrawn marks the class as reported before measuring, so if the first RESUME yields
 * no positive cost, it is logged as an error and never retried for that class.
 */
package com.torrato.apm.core.recorder.activity

import com.torrato.apm.core.tools.monitor.MonitorManager
import com.torrato.apm.core.tools.monitor.jobs.activity.render.RenderData

import app.apm.ApmSdk
import app.apm.ApmLog

object RenderReporter {

    private val tag = RenderReporter::class.java.simpleName
    private val reportedActivities = hashSetOf<String>()

    fun reportDrawn(record: ActivityRecord) {
        if (!ApmSdk.config.collect.renderConfig.isEnableRecord(record.className)) {
            // not record, pass
            return
        }

        if (!reportedActivities.contains(record.className)) {
            reportedActivities.add(record.className)
            val cost = record.getRenderCost()
            // Zero is treated like the -1 sentinel, so a render measured at 0 ms is not sent.
            if (cost > 0) {
                val data = RenderData()
                data.activityName = record.className
                data.renderCost = cost
                MonitorManager.arrangeData(data)
                ApmLog.logger.i(tag, "reportDrawn :: activity = ${record.className}, cost = $cost")
            } else {
                ApmLog.logger.e(tag, "reportDrawn :: activity = ${record.className}, error, unable to get render cost")
            }
        } else {
            ApmLog.logger.v(tag, "reportDrawn :: activity = ${record.className}, duplicate, skipped")
        }
    }
}

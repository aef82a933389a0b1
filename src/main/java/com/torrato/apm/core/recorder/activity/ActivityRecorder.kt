/*
 * Keeps an ActivityRecord for each live activity and turns lifecycle calls into startup and render
 * reports. record is the entry point for every step. DESTROY removes the activity's record. An
 * INIT arriving after the cold start, while no activity is tracked, re-arms a warm-start report.
 * On RESUME, a pending startup report is built from the oldest resumed record, and the resumed
 * record is handed to RenderReporter. The coldStarted and startReported flags decide which startup
 * report, if any, is still owed.
 */
package com.torrato.apm.core.recorder.activity

import android.app.Activity

import com.torrato.apm.core.tools.monitor.MonitorManager
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.torrato.apm.core.tools.monitor.jobs.activity.startup2.StartupData2
import com.torrato.apm.core.tools.monitor.jobs.function.AsmFunctionHelper

import app.apm.ApmSdk
import app.apm.ApmLog

import format.StringPadder

/**
 * Activity 生命周期关系 类似栈但不是栈
 *
 * 使用 StartupData2 上报启动信息，在第一个 RESUME 的 Activity 处上报
 */
object ActivityRecorder {
    private val tag = ActivityRecorder::class.java.simpleName

    /**
     * mutableSetOf keeps insertion order, so firstOrNull and lastOrNull here pick the oldest and
     * newest tracked activity.
     */
    private val records = mutableSetOf<ActivityRecord>()
    @Volatile
    private var coldStarted = false
    /**
     * Starts true so no warm report can happen before the cold one; record sets it false on a new
     * INIT while nothing is tracked.
     */
    @Volatile
    private var startReported = true


    fun getCurrentStack(): String {
        return records.joinToString(",") { "${it.className}(${it.lastOp})" }
    }

    fun getFirstActivity(): ActivityRecord? {
        // Oldest tracked activity whose last RESUME has not been followed by a STOP; null if there
        // is none.
        val launcherActivity = records.firstOrNull { it.resumed }

        ApmLog.logger.v(tag, "getFirstActivity :: launcher = $launcherActivity")
        return launcherActivity
    }

    /**
     * Looks the activity up by hash code through matches, and creates and appends a record the
     * first time it is seen.
     */
    fun getOrCreateRecord(activity: Activity): ActivityRecord {
        var record: ActivityRecord? = records.find {
            it.matches(activity)
        }
        if (record == null) {
            record = ActivityRecord(activity)
            records.add(record)
        }
        return record
    }

    fun isStackEmpty(): Boolean {
        return records.isEmpty()
    }

    fun removeRecord(activity: Activity) {
        records.removeAll {
            it.matches(activity)
        }
    }

    fun record(activity: Activity, op: ActivityOps) {
        // DESTROY returns early, so it is never pushed onto a record and never triggers a startup
        // or render report.
        if (op == ActivityOps.DESTROY) {
            removeRecord(activity)
            if (ApmSdk.config.debug) {
                ApmLog.logger.d(
                    tag,
                    "record :: activity = ${StringPadder.padToWidth(
                        activity::class.java.name,
                        36
                    )} op = ${StringPadder.padToWidth(
                        op.toString(), 10
                    )} stack = ${records.joinToString(", ", "[", "]") { it.toString() }}"
                )
            }
            return
        }

        // After the cold start, an empty set means every earlier activity was destroyed, so this
        // INIT begins a warm start.
        if (coldStarted && op == ActivityOps.INIT && isStackEmpty()) {
            // reset for warm start
            startReported = false
            ApmLog.logger.i(tag, "record :: reset warm start, activities = ${records.joinToString(", ", "[", "]")}")
            records.clear()
        }

        val record = getOrCreateRecord(activity)
        record.pushOp(op)


        if (ApmSdk.config.debug) {
            ApmLog.logger.d(
                tag,
                "record :: activity = ${StringPadder.padToWidth(
                    activity::class.java.name,
                    36
                )} op = ${StringPadder.padToWidth(
                    op.toString(),
                    10
                )} stack = ${records.joinToString(", ", "[", "]") { it.toString() }}"
            )
        }

        if (op == ActivityOps.RESUME) {
            // Reports at most once per start: the first RESUME after process start is reported as
            // initial or cold, and the first after each warm reset is reported as warn. The
            // reported activity is the oldest resumed one, which need not be the one just resumed.
            if (!coldStarted || !startReported) {
                val firstResumed = getFirstActivity()
                if (firstResumed != null) {
                    if (!coldStarted) {
                        val startType = if (ApmSdk.initialStartUp) "initial" else "cold"
                        reportStartUp(startType, firstResumed)
                        coldStarted = true
                        startReported = true
                    } else if (!startReported) {
                        reportStartUp("warn", firstResumed)
                        startReported = true
                    }
                }
            }

            // Every RESUME is forwarded; RenderReporter itself keeps only the first one per class.
            RenderReporter.reportDrawn(record)
        }
    }

    /**
     * Fills a StartupData2 for the record and hands it to MonitorManager. The application timings
     * are offsets from AsmActivityHelper.getAppStartAt(), and the activity INIT and CREATE offsets
     * fall back to -1 when those steps are missing.
     */
    fun reportStartUp(startType: String, record: ActivityRecord) {
        val start = StartupData2()

        start.firstShownActivity = record.className
        start.stack = getCurrentStack()
        start.start_type = startType

        val resume: OpRecord? = record.findOp(ActivityOps.RESUME)
        val resumeAt = resume?.at ?: -1

        val startAt: Long
        // For warn, the start is the INIT of the newest tracked record, and the cost is -1 if that
        // INIT is absent; e.g. INIT at 5000 and RESUME at 5400 gives 400. Other types measure from
        // the app start.
        if (start.start_type == "warn") {
            val currentActivityRecord = records.lastOrNull()
            val launchInitOp = currentActivityRecord?.findOp(ActivityOps.INIT)
            startAt = launchInitOp?.at ?: -1
            start.cost = if (startAt <= 0) -1 else (resumeAt - startAt)
        } else {
            startAt = AsmActivityHelper.getAppStartAt()
            start.cost = resumeAt - startAt
        }

        ApmLog.logger.i(
            tag,
            "reportStartUp :: startType = ${start.start_type}, cost = ${start.cost}, name = ${record.className}"
        )

        start.applicationStartAt = AsmActivityHelper.getAppStartTimestamp()
        start.applicationOnCreateStartAt = AsmActivityHelper.getAppOnCreateStart() - AsmActivityHelper.getAppStartAt()
        start.applicationOnCreateEndAt = AsmActivityHelper.getAppOnCreateEnd() - AsmActivityHelper.getAppStartAt()
        start.applicationEndAt = AsmActivityHelper.getAppOnCreateEnd() - AsmActivityHelper.getAppStartAt()
        val launchInitOp = record.findOp(ActivityOps.INIT)
        start.launchActivityStartAt = if (launchInitOp != null) (launchInitOp.at - AsmActivityHelper.getAppStartAt()) else -1
        val launchCreateOp = record.findOp(ActivityOps.CREATE)
        start.launchActivityRenderStartAt = if (launchCreateOp != null) (launchCreateOp.at - AsmActivityHelper.getAppStartAt()) else -1
        // firstScreenAt repeats cost, so it carries the same -1 when the warn cost could not be
        // measured.
        start.firstScreenAt = start.cost
        start.functionMap = AsmFunctionHelper.getStartupFunctionMap()
        MonitorManager.arrangeData(start)
    }
}

/*
 * Collects startup timestamps and durations in shared mutable fields and turns them into a single
 * cold-start report. App fills in the application-phase fields with SystemClock.elapsedRealtime(),
 * and onWindowFocusChanged records the first and the latest window focus. reportStartup runs only
 * once the first-activity time has been set. It works out the phase durations, sends them to
 * ApmSdk as one event and then clears the fields.
 */
package com.cydanix

import android.os.SystemClock
import app.apm.ApmSdk
import math.MathUtils

object StartupTracker {
    /**
     * Set only by onWindowFocusChanged when focus is first lost, and reset to 0 by reportStartup.
     */
    private var focusDelay = 0L
    /**
     * Prefers the delay frozen at the first focus loss. Otherwise it measures from first activity
     * creation to the latest focus; for example, creation at 1000 and focus at 1600 give 600.
     * Returns 0 when no activity time is known.
     */
    fun getFocusDelay(): Long {
        return if (focusDelay > 0) {
            focusDelay
        } else if (firstActivityOnCreateAt > 0L) {
            lastFocusAt - firstActivityOnCreateAt
        } else {
            0L
        }
    }

    var appStartAt = 0L // 记录app启动开始时的时间

    var appAttachCost = 0L

    var appCreateStartAt = 0L // 记录调用Application.onCreate()方法之前的时间

    var appCreateCost = 0L

    var firstActivityOnCreateAt = 0L  // 记录打开第一个Activity的时间

    var activityOnCreateCost = 0L

    var firstWindowFocusChangeAt = 0L // 记录窗口第一次获得焦点的时间

    var lastFocusAt = 0L

    fun reportStartup() {
        // Nothing can be measured until the first activity time is recorded.
        if (firstActivityOnCreateAt <= 0) {
            return
        }
        val props = mutableMapOf<String, String>()
        val currentAt = SystemClock.elapsedRealtime()
        // Time since the latest focus, passed to MathUtils.limit with 20000 ms.
        val cocosCost = MathUtils.limit(
            currentAt - lastFocusAt,
            20000L
        )
        // Both application phases must have been measured. Otherwise only firstActivityOnCreateAt
        // is cleared and no event is sent.
        if (appAttachCost > 0 && appCreateCost > 0) {
            val focusTimeCost = getFocusDelay()
            val nativeCost = firstActivityOnCreateAt - appStartAt
            // Example: appStartAt 100 and first activity at 2100 give nativeCost 2000, so this
            // counts as cold. Slower starts leave props empty.
            if (nativeCost < 3000) { // 小于3秒才是冷启
                props["start_type"] = "cold"
                props["app_attach"] = appAttachCost.toString()
                props["app_create"] = appCreateCost.toString()
                props["activity_create"] = activityOnCreateCost.toString()
                props["native_time"] = nativeCost.toString()
                props["focus_time"] = (focusTimeCost).toString()
                // cocos_time adds the focus delay to the time spent after focus.
                props["cocos_time"] = (cocosCost + focusTimeCost).toString()
                props["total_time"] = (currentAt - appStartAt).toString()
            }
            logger.d(
                "MainModule",
                "appAttachBaseContextCost: $appAttachCost,appCreateCallAt: $appCreateCost,activityOnCreateCost: $activityOnCreateCost,activityFocusCost: $focusTimeCost"
            )
            logger.d(
                "MainModule",
                "cold startUp : nativeCost: $nativeCost, nativeFocusCost $focusTimeCost,cocosCost: $cocosCost"
            )
            // Clearing the costs makes a later call fail the check above, so it reports nothing.
            appStartAt = 0L
            appAttachCost = 0L
            appCreateStartAt = 0L
            appCreateCost = 0L
            focusDelay = 0L
        }
        // Only the cold-start branch fills props, so only cold starts send the event.
        if (props.isNotEmpty()) {
            ApmSdk.tracker.millenniumEvent("app_startup_duration", props)
        }
        firstActivityOnCreateAt = 0L
    }

    /**
     * Gaining focus stamps the first focus time once and the latest focus time on every call.
     * Losing focus, once both times are known, freezes focusDelay and sets the first focus to -1,
     * so neither branch updates it again.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            logger.d("MainModule", "onWidowFocusChanged: true, firstWindowFocusChangeAt: $firstWindowFocusChangeAt")
            val currentAt = SystemClock.elapsedRealtime()
            if (firstWindowFocusChangeAt == 0L) {
                firstWindowFocusChangeAt = currentAt
            }
            lastFocusAt = currentAt
        } else {
            logger.d("MainModule", "onWidowFocusChanged: false, firstWindowFocusChangeAt: $firstWindowFocusChangeAt, firstActivityOnCreateAt: $firstActivityOnCreateAt")

            if (firstWindowFocusChangeAt > 0L && firstActivityOnCreateAt > 0L) {
                focusDelay = firstWindowFocusChangeAt - firstActivityOnCreateAt
                firstWindowFocusChangeAt = -1L
            }
        }
    }
}

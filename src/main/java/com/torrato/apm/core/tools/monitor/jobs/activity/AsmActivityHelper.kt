/*
 * A singleton of hooks, called at Application, Activity and Fragment lifecycle points, records
 * start timestamps, layout inflate durations and which Activity is currently shown. Each lifecycle
 * hook forwards its event to ActivityRecorder and then updates shared fields such as the last
 * active and current Activity names and the launch-page flags. Inflate timing is split across two
 * calls: a start call stamps one shared field, and the matching end call subtracts it, builds an
 * InflateData and passes it to MonitorManager. Each start must be followed by its own end before
 * the next start of the same kind, because only one start time is kept per kind. The getters
 * expose the Application timestamps to other code.
 */
package com.torrato.apm.core.tools.monitor.jobs.activity

import android.app.Activity
import android.os.SystemClock
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.apm.ApmLog
import app.apm.ApmSdk
import com.torrato.apm.core.recorder.activity.ActivityOps
import com.torrato.apm.core.recorder.activity.ActivityRecorder
import com.torrato.apm.core.tools.monitor.MonitorManager
import com.torrato.apm.core.tools.monitor.jobs.activity.inflate.InflateData
import java.lang.ref.WeakReference

/**
 * Activity & Fragment工具类
 */
@Keep
object AsmActivityHelper {

    private var TAG = this::class.java.simpleName

    /**
     * activity、fragment绘制完成的集合
     */
    private var activityRenderSet = HashSet<String>()
    /**
     * Holds the names of activities and fragments whose inflate has already been reported. Both
     * kinds share this one set, so a fragment name equal to an activity name shares a single
     * first-inflate flag with it.
     */
    private var pageInflateSet = HashSet<String>()

    /**
     * 冷启动继续的记录标记
     */
    private var isCancelStartup: Boolean = false

    /*   一级指标  */
    /**
     * 是否是热启动
     */
    private var isWarmStart = false
    /**
     * 冷启动耗时
     */
    private var coldCost = 0L
    /**
     * 热启动耗时
     */
    private var warmCost = 0L
    /**
     * 首屏耗时
     */
    private var firstScreenCost = 0L


    /**
     * Set to the class name of the activity most recently created or paused.
     */
    private var lastActiveActivityName = ""
    private var lastActiveActivityOnCreateAt = 0L

    var currentShownActivityName = ""
        private set

    /**
     * Wall-clock milliseconds, unlike the other timestamps, which use elapsedRealtime, so this one
     * can be compared with epoch times but not with them.
     */
    private var mAppStartTimestamp: Long = 0

    /**
     * 记录实例
     */
    private var currentShownActivityRef: WeakReference<Activity>? = null
    /**
     * Null before the first onResume, or after the activity has been collected; the weak reference
     * keeps this object from holding a finished activity alive.
     */
    private val currentShownActivity: Activity?
        get() = currentShownActivityRef?.get()

    /**
     * The name shown before the current one; it stays empty until the second onResume.
     */
    private var lastShownShownActivityName = ""
    /**
     * True after an onCreate and false after an onPause.
     */
    private var isEnterFromOnCreate = true

    /**
     * Application初始化起始时间（矫正）
     */
    private var applicationStartAt: Long = 0

    /**
     * Application onCreate起止时间
     */
    private var applicationOnCreateStartAt: Long = 0
    private var applicationOnCreateEndAt: Long = 0
    /**
     * 启动拉取启动页起始Activity起始时间
     */
    private var launchActivityStartAt: Long = 0
    /**
     * One start value per kind, so overlapping inflates of the same kind overwrite each other's
     * start time.
     */
    private var activityInflateStartAt: Long = 0
    private var fragmentInflateStartAt: Long = 0


    /**
     * 获取最后展示的activity
     */
    fun getLastShownActivityName(): String {
        return lastShownShownActivityName
    }

    fun getAppOnCreateStart(): Long {
        return applicationOnCreateStartAt
    }

    fun getAppOnCreateEnd(): Long {
        return applicationOnCreateEndAt
    }

    fun getAppStartAt(): Long {
        return applicationStartAt
    }

    fun getAppStartTimestamp(): Long {
        return mAppStartTimestamp
    }

    /**
     * 获取当前展示的fragment名字
     */
    fun getCurrentShownFragmentName(): String {
        // Any exception while reading fragments is printed, and the result is then an empty
        // string.
        return try {
            val fragments = ArrayList<Fragment>()
            val activity = currentShownActivity
            if (activity is FragmentActivity) {
                // Only a FragmentActivity exposes support fragments; any other activity, or no
                // current activity, leaves the list empty and gives an empty string.
                fragments.addAll(activity.supportFragmentManager.fragments)
            }

            // Joins the class names with commas, so fragments A and B give "A,B".
            fragments.joinToString(",", "", "") { it::class.java.name }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 是否是冷启动
     */
    fun isColdStartup(): Boolean {
        // Returns true while coldCost still holds its initial 0.
        return coldCost == 0L
    }

    /**
     * 是否是热启动
     */
    fun isWarmStartup(): Boolean {
        return isWarmStart
    }

    // ------------------------ 埋点 ------------------------
    /**
     * Activity初始化
     */
    fun recordAtConstructor(activity: Activity) {
        ApmLog.logger.v(TAG, "recordAtConstructor :: activity = ${activity.javaClass.name}, " +
                "at = ${SystemClock.elapsedRealtime()}")
        ActivityRecorder.record(activity, ActivityOps.INIT)
    }

    fun recordAppCompatActivityInflateStart(activity: Activity) {
        // Stamps the start time that recordAppCompatActivityInflateEnd later subtracts.
        activityInflateStartAt = SystemClock.elapsedRealtime()
    }

    fun recordAppCompatActivityInflateEnd(activity: Activity) {
        val activityName = activity.javaClass.name
        val inflateConfig = ApmSdk.config.collect.inflateConfig
        // Pages that the inflate config excludes return before any timing or set update, so they
        // are never marked as inflated.
        if (!inflateConfig.isEnableRecord(activityName)) return

        val activityInflateEndAt = SystemClock.elapsedRealtime()
        // Monotonic milliseconds, e.g. a start of 1000 and an end of 1045 give 45. With no
        // recorded start the start is 0, and the cost becomes the whole uptime.
        val inflateCost = activityInflateEndAt - activityInflateStartAt

        val activityInflateData = InflateData().apply {
            pageType = "activity"
            pageName = activityName
            this.inflateCost = inflateCost
        }

        // The first report for a name sets firstInflate true and adds the name; every later report
        // sets it false.
        if (pageInflateSet.contains(activityName)) {
            activityInflateData.firstInflate = false
        } else {
            activityInflateData.firstInflate = true
            pageInflateSet.add(activityName)
        }

        MonitorManager.arrangeData(activityInflateData)
        ApmLog.logger.v(TAG, "recordAppCompatActivityInflateEnd :: activity = ${activity.javaClass.name}, inflateCost = $inflateCost")
    }

    fun recordFragmentInflateStart() {
        fragmentInflateStartAt = SystemClock.elapsedRealtime()
    }

    fun recordFragmentInflateEnd(fragmentName: String) {
        val inflateConfig = ApmSdk.config.collect.inflateConfig
        if (!inflateConfig.isEnableRecord(fragmentName)) return

        val fragmentInflateEndAt = SystemClock.elapsedRealtime()
        // Same calculation as for activities, but using the separate fragment start field.
        val inflateCost = fragmentInflateEndAt - fragmentInflateStartAt

        val fragmentInflateData = InflateData().apply {
            pageType = "fragment"
            pageName = fragmentName
            this.inflateCost = inflateCost
        }

        if (pageInflateSet.contains(fragmentName)) {
            fragmentInflateData.firstInflate = false
        } else {
            fragmentInflateData.firstInflate = true
            pageInflateSet.add(fragmentName)
        }

        MonitorManager.arrangeData(fragmentInflateData)
        ApmLog.logger.v(TAG, "recordFragmentInflateEnd :: fragment = $fragmentName, inflateCost = $inflateCost")
    }

    /**
     * Activity onCreate
     */
    fun recordAtOnCreate(activity: Activity) {
        ActivityRecorder.record(activity, ActivityOps.CREATE)
        lastActiveActivityName = activity.javaClass.name
        isEnterFromOnCreate = true
        lastActiveActivityOnCreateAt = SystemClock.elapsedRealtime()

        val startupConfig = ApmSdk.config.collect.startupConfig
        // The launch page is matched by full class name against startupConfig.launchActivity.
        if (activity.javaClass.name == startupConfig.launchActivity) {
            // 是启动页
            isCancelStartup = false
            isWarmStart = true
            launchActivityStartAt = SystemClock.elapsedRealtime()
        }

        ApmLog.logger.v(TAG, "recordAtOnCreate :: activity = ${activity.javaClass.name}")
    }


    /**
     * Activity onResume
     */
    fun recordAtOnResume(activity: Activity) {
        ActivityRecorder.record(activity, ActivityOps.RESUME)
        // Keeps the resumed activity so that getCurrentShownFragmentName can read its fragments.
        currentShownActivityRef = WeakReference(activity)
        // The old current name must be copied before it is overwritten, or the previous page would
        // be lost.
        lastShownShownActivityName = currentShownActivityName
        currentShownActivityName = activity.javaClass.name

        ApmLog.logger.v(TAG, "recordAtOnResume :: activity = ${activity.javaClass.name}")
    }

    /**
     * Activity onPause
     */
    fun recordAtOnPause(activity: Activity) {
        ActivityRecorder.record(activity, ActivityOps.PAUSE)
        lastActiveActivityName = activity.javaClass.name
        isEnterFromOnCreate = false

        val startupConfig = ApmSdk.config.collect.startupConfig
        // Leaving the launch page by pause, or by destroy below, marks startup as cancelled until
        // the launch page is created again.
        if (activity.javaClass.name == startupConfig.launchActivity) {
            isCancelStartup = true
        }

        ApmLog.logger.v(TAG, "recordAtOnPause :: activity = ${activity.javaClass.name}")
    }

    /**
     * Activity onDestroy
     */
    fun recordAtOnDestroy(activity: Activity) {
        ActivityRecorder.record(activity, ActivityOps.DESTROY)

        val startupConfig = ApmSdk.config.collect.startupConfig
        if (activity.javaClass.name == startupConfig.launchActivity) {
            isCancelStartup = true
        }

        ApmLog.logger.v(TAG, "recordAtOnDestroy :: activity = ${activity.javaClass.name}")
    }

    /**
     * Activity OnWindowFocusChanged
     */
    fun recordAtOnWindowFocusChanged(activity: Activity) {

    }

    /**
     * Application对应方法（启动）
     */
    fun recordAtApplicationStart() {
        applicationStartAt = SystemClock.elapsedRealtime()
        // The monotonic time and the wall-clock time are taken together, so either timeline can be
        // used to place the process start.
        mAppStartTimestamp = System.currentTimeMillis()
        ApmLog.logger.v(TAG, "recordAtApplicationStart :: time = $applicationStartAt")
    }

    /**
     * Application对应方法（onCreate start）
     */
    fun recordAtApplicationOnCreateStart() {
        applicationOnCreateStartAt = SystemClock.elapsedRealtime()
        ApmLog.logger.v(TAG, "recordAtApplicationOnCreateStart :: time = $applicationOnCreateStartAt")
    }

    /**
     * Application对应方法（onCreate end）
     */
    fun recordAtApplicationOnCreateEnd() {
        applicationOnCreateEndAt = SystemClock.elapsedRealtime()
        // The logged cost runs from recordAtApplicationStart rather than from the onCreate start,
        // so it also covers the time before onCreate.
        ApmLog.logger.v(TAG, "recordAtApplicationOnCreateEnd :: time = $applicationOnCreateEndAt, " +
                "cost = ${applicationOnCreateEndAt - applicationStartAt}")
    }

}

/*
 * Base Activity that auto-tracks screens for subclasses opting in through the AutoTrackPage
 * overrides. onResume starts the shared internalDurationEvent timer and may send an "AppPageView"
 * event, and the matching onPause turns that timer into a stay-duration event. Both events go to a
 * DataStoreUpdater fetched from ServiceLocator. Each lifecycle step, from construction to destroy,
 * is also reported to AsmActivityHelper.
 */
package com.torrato.core.common.container

import androidx.appcompat.app.AppCompatActivity
import com.obrovan.core.analysis.event.Event
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import core.CoreLogs
import app.datastore.api.DataStoreUpdater
import eventtimer.DurationEvent
import locator.ServiceLocator
import java.util.concurrent.TimeUnit

/**
 * 基类 Activity
 *
 */
open class BaseActivity : AppCompatActivity(), AutoTrackPage {
    private val TAG = javaClass.simpleName

    // 提供 AutoTrack 的停留时长事件
    private val internalDurationEvent =
        DurationEvent("screen_stay_duration", key = "duration", unit = TimeUnit.SECONDS.toMillis(1))

    /**
     * Runs during construction, after internalDurationEvent is initialized, so the helper sees the
     * Activity before any lifecycle callback.
     */
    init {
        AsmActivityHelper.recordAtConstructor(this)
    }

    public override fun onResume() {
        super.onResume()
        // 开启计时
        if (autoTrackExposeDuration()) {
            // The timer starts regardless of name, but the paired recording in onPause needs a
            // non-blank name.
            internalDurationEvent.startTimer()
        }

        if (autoTrackExpose()) {
            // 如果拿不到页面名称，表示不对该 Activity 做 AutoTrack
            // 如果打点的页面名称为空，表示不做打点
            if (!name.isNullOrBlank()) {
                // If no updater is registered, the event is dropped without error.
                val service = ServiceLocator.get<DataStoreUpdater>()
                if (null != service) {
                    service.handleEvent(Event("AppPageView").apply {
                        put("\$title", name)
                    })
                }
            }
        }
        // Reported after the tracking work, once super.onResume has finished.
        AsmActivityHelper.recordAtOnResume(this)
    }

    public override fun onPause() {
        super.onPause()
        if (autoTrackExposeDuration()) {
            // 如果拿不到页面名称，表示不对该 Activity 做 AutoTrack
            // 如果打点的页面名称为空，表示不做打点
            if (!name.isNullOrBlank()) {
                val service = ServiceLocator.get<DataStoreUpdater>()
                if (null != service) {
                    // recordDuration measures from the last startTimer. The unit is 1000 ms, which
                    // the log below labels as seconds.
                    val event = internalDurationEvent.recordDuration().apply {
                        put("\$title", name)
                    }
                    service.handleEvent(event)
                }
                // Logged even when no updater was found and nothing was sent.
                CoreLogs.coreLogger.i(TAG, "onPause :: track expose duration(BaseActivity) : duration = ${internalDurationEvent.duration}s")
            }
        }
        AsmActivityHelper.recordAtOnPause(this)
    }

    /**
     * AutoTrack
     * 是否进行页面基础内容的自动打点
     * */
    override fun autoTrackExpose(): Boolean = super.autoTrackExpose()

    /**
     * AutoTrack
     * 是否进行页面停留时长的自动打点
     * */
    override fun autoTrackExposeDuration(): Boolean = super.autoTrackExposeDuration()

    /**
     * AutoTrack
     * 页面对应的模块
     * */
    override val moduleName: String?
        get() = super.moduleName

    /**
     * AutoTrack
     * 页面名称
     * */
    override val name: String?
        get() = super.name

    public override fun onDestroy() {
        super.onDestroy()
        // The destroy point is recorded only after super.onDestroy has completed.
        AsmActivityHelper.recordAtOnDestroy(this)
    }
}

/*
 * AlertDialog base with the same opt-in auto-tracking as BaseActivity. show starts the shared
 * internalDurationEvent timer and may send a PopupShowItem, and dismiss records the elapsed stay
 * as a duration event. Both events go to a DataStoreUpdater fetched from ServiceLocator. dismiss
 * must follow show for the timer to hold a meaningful start.
 */
package com.torrato.core.common.container

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.obrovan.core.analysis.constant.CommonValues
import core.CoreLogs
import app.datastore.api.DataStoreUpdater
import eventtimer.DurationEvent
import eventtypes.PopupShowItem
import locator.ServiceLocator
import java.util.concurrent.TimeUnit

open class BaseDialog : AlertDialog, AutoTrackPage {
    private val TAG = javaClass.simpleName

    /**
     * Neither constructor takes a primary constructor, so each one also runs the property
     * initializers for TAG and internalDurationEvent.
     */
    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId)

    /**
     * With the defaults, the dialog can be cancelled and has no cancel listener.
     */
    constructor(
            context: Context,
            cancelable: Boolean = true,
            cancelListener: DialogInterface.OnCancelListener? = null
    ) : super(context, cancelable, cancelListener)

    // 提供 AutoTrack 的停留时长事件
    private val internalDurationEvent = DurationEvent("screen_stay_duration", key = "duration", unit = TimeUnit.SECONDS.toMillis(1))


    override fun show() {
        // super.show runs first, so timing and the popup event start once the dialog is displayed.
        super.show()
        if (autoTrackExposeDuration()) {
            internalDurationEvent.startTimer()
        }
        if (autoTrackExpose()) {
            val service = ServiceLocator.get<DataStoreUpdater>()
            if (null != service) {
                // Unlike the duration path, there is no blank check here, so a null name is passed
                // straight to setPopupType.
                service.handleEvent(PopupShowItem().apply {
                    setPopupType(name)
                })
            }
        }
    }

    override fun dismiss() {
        // Tracking runs after super.dismiss, so a blank name or a missing updater skips only the
        // event.
        super.dismiss()
        if (autoTrackExposeDuration()) {
            // 如果拿不到页面名称，表示不对该 Dialog 做 AutoTrack
            // 如果打点的页面名称为空，表示不做打点
            if (!name.isNullOrBlank()) {
                val service = ServiceLocator.get<DataStoreUpdater>()
                if (null != service) {
                    val event = internalDurationEvent.recordDuration().apply {
                        put("\$title", name)
                    }
                    service.handleEvent(event)
                }
                CoreLogs.coreLogger.i(TAG, "dismiss :: track expose duration(BaseDialog) : duration = ${internalDurationEvent.duration}s")
            }
        }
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

    /**
     * Defaults to centered; subclasses override this to report another position.
     */
    open fun dialogPosition(): CommonValues.PopupPosition {
        return CommonValues.PopupPosition.CENTER
    }

}

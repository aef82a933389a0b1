/*
 * Base fragment that binds a BaseDelegate and attaches a theme wrapper seeded from ThemeStore. It
 * reports page views and on-screen time through the DataStoreUpdater found via ServiceLocator. The
 * two kinds of tracking are switched on by the delegate's back-interception answers, and both need
 * a non-blank name from the delegate label. The duration timer starts in onResume and is recorded
 * in onPause.
 */
package com.torrato.core.uikit.containers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.runtime.getLogger
import app.datastore.api.DataStoreUpdater
import app.event.timer.TimedEvent
import com.obrovan.core.analysis.event.Event
import com.torrato.core.uikit.containers.delegate.BaseDelegate
import com.torrato.core.uikit.containers.theme.ThemeController
import com.torrato.core.uikit.containers.theme.ThemeWrapper
import java.util.concurrent.TimeUnit
import service.locator.ServiceLocator

abstract class BaseFragment @JvmOverloads constructor(
    immersive: Boolean = false,
    private val themeWrapper: ThemeController = ThemeWrapper(
        immersive
    ),
    val delegate: BaseDelegate = BaseDelegate()
) : Fragment(), Trackable,
    ThemeController by themeWrapper {

    private val TAG = this::class.java.simpleName

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.bind(this)
        // Each fragment is attached with its own result of copyDefaultTheme, taken when this
        // fragment is created.
        themeWrapper.attach(this, ThemeStore.copyDefaultTheme())
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    val mContext: Context?
        get() = context

    /**
     * 设置事件监听
     */
    fun setOnBackListener(callback: () -> Unit) {
        delegate.setOnBackListener(callback)
    }

    override fun getName(): String? {
        return delegate.getLabel()
    }

    override fun autoTrackExpose(): Boolean {
        return delegate.isBackIntercepted()
    }

    /**
     * 标识页面离开事件
     */
    private val internalDurationEvent = TimedEvent(
        name = "screen_stay_duration",
        eventName = "duration",
        interval = TimeUnit.SECONDS.toMillis(1)
    )

    override fun autoTrackExposeDuration(): Boolean {
        return delegate.isInterceptBack()
    }

    /**
     * 曝光时长
     * 计时在 [onResume] 开始
     */
    override fun onPause() {
        super.onPause()
        // The timer starts in onResume even when the name is blank, but the duration is only sent
        // when a non-blank name exists. If ServiceLocator returns no DataStoreUpdater, the event
        // is dropped.
        if (autoTrackExposeDuration() && getName()?.isNotBlank() == true) {
            ServiceLocator.get(DataStoreUpdater::class.java)?.handleEvent(
                internalDurationEvent.recordDuration().apply {
                    put("\$title", this@BaseFragment.getName())
                }
            )
            getLogger().i(
                TAG,
                "onPause :: track expose duration(BaseFragment) : duration = ${internalDurationEvent.getDuration()}s"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (autoTrackExposeDuration()) {
            internalDurationEvent.start()
        }
        // A page view is sent on every resume, including returns from another screen, as an
        // AppPageView event carrying the name under $title.
        if (autoTrackExpose() && getName()?.isNotBlank() == true) {
            ServiceLocator.get(DataStoreUpdater::class.java)?.handleEvent(Event("AppPageView").apply {
                put("\$title", this@BaseFragment.getName())
            })
        }
    }

    /**
     * 拦截事件
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty listener makes the root view clickable, so taps on blank areas are consumed
        // here and do not reach views underneath.
        view.setOnClickListener { }
    }

}

/*
 * Wraps SmartRefreshLayout so that pull-to-refresh and load-more gestures reach one
 * RefreshEventListener and, on some screens, an analytics event. The layout registers itself as
 * both SmartRefreshLayout listeners during construction. Each gesture first calls the stored
 * listener, then trackEvent, which looks up the DataStoreUpdater through ServiceLocator and
 * forwards the event only when the current title is in supportTitles. Callers end the spinner with
 * the stop methods, and can pass plain lambdas through setListener instead of implementing the
 * interface.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import com.obrovan.core.analysis.event.Event
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.datastore.DataStore
import app.datastore.api.DataStoreUpdater
import app.runtime.PullDownRefreshEvent
import app.event.pullpage.PullPageUpEvent
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import service.locator.ServiceLocator

class UiKitRefreshLayout : SmartRefreshLayout, OnRefreshLoadMoreListener,OnRefreshListener {

    private val TAG: String = UiKitRefreshLayout::class.java.simpleName
    private var listener: RefreshEventListener? = null
    private var overloadRefreshListener: OverloadRefreshListener? = null

    // Pages on which pull events are reported
    private val supportTitles = arrayOf(
        "首页推荐",
        "首页同城",
        "交友tab",
        "相亲tab",
        "专属tab",
        "15天礼物赠送榜",
        "动态推荐",
        "动态好友",
        "动态好友",
        "好友脚印",
        "小队tab",
        "个人动态"
    )

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Runs from both constructors, after the superclass is built, so gestures are routed to this
     * class's onRefresh and onLoadMore.
     */
    private fun init() {
        setOnRefreshListener(this)
        setOnLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        listener?.onRefresh()
        trackEvent(PullDownRefreshEvent())
    }

    /**
     * If ServiceLocator yields no DataStoreUpdater, title stays null, contains fails and nothing
     * is sent; a title missing from supportTitles is also skipped.
     */
    private fun trackEvent(event: Event) {
        val dataStoreUpdater: DataStoreUpdater? = ServiceLocator.get(DataStoreUpdater::class.java)
        val dataStore: DataStore? = dataStoreUpdater?.dataStore
        val title: String? = dataStore?.currentTitle
        if (supportTitles.contains(title) && dataStoreUpdater != null) {
            dataStoreUpdater.handleEvent(event)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        listener?.onLoadMore()
        trackEvent(PullPageUpEvent())
    }

    fun setLoadMoreEnable(enable: Boolean) {
        setEnableLoadMore(enable)
    }

    fun setRefreshEnable(enable: Boolean) {
        setEnableRefresh(enable)
    }

    fun stopRefreshAndLoadMore() {
        stopRefresh()
        stopLoadMore()
    }

    fun stopRefresh() {
        finishRefresh()
    }

    fun stopLoadMore() {
        finishLoadMore()
    }

    /**
     * Replaces any earlier listener; passing null leaves gestures reported only to trackEvent.
     */
    fun setOnRefreshListener(listener: RefreshEventListener?) {
        this.listener = listener
    }

    fun setOverloadRefreshListener(listener: OverloadRefreshListener?) {

    }

    fun getOverloadRefreshListener(): OverloadRefreshListener? {
        return null
    }

    /**
     * Both callbacks default to null, so a caller can handle only one gesture; the returned
     * wrapper is the listener now installed.
     */
    fun setListener(
        onRefresh: (() -> Unit)? = null,
        onLoadMore: (() -> Unit)? = null
    ): RefreshEventListener {
        val listener = LambdaRefreshListener(onRefresh, onLoadMore)
        setOnRefreshListener(listener)
        return listener
    }

    interface OverloadRefreshListener {
    }

    /**
     * Both methods have empty default bodies, so implementers override only the gesture they need.
     */
    interface RefreshEventListener {
        /**
         * 刷新
         */
        fun onRefresh() {}

        /**
         * 加载更多
         */
        fun onLoadMore() {}
    }

    class LambdaRefreshListener : RefreshEventListener {
        override fun onLoadMore() {
            onLoadMoreCallback?.invoke()
        }

        override fun onRefresh() {
            onRefreshCallback?.invoke()
        }

        private val onRefreshCallback: (() -> Unit)?
        private val onLoadMoreCallback: (() -> Unit)?

        constructor(onRefresh: (() -> Unit)?, onLoadMore: (() -> Unit)?) : super() {
            this.onRefreshCallback = onRefresh
            this.onLoadMoreCallback = onLoadMore
        }

    }

    /**
     * Exposes the header instance SmartRefreshLayout holds in mRefreshHeader, which may be null.
     */
    fun getHeader(): RefreshHeader? {
        return mRefreshHeader
    }
}

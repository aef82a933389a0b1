package app.runtime

import com.obrovan.core.analysis.event.Event

/**
 * 下拉刷新事件
 */
class PullDownRefreshEvent : Event("pull_down_refresh")

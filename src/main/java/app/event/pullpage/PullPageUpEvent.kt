package app.event.pullpage

import com.obrovan.core.analysis.event.Event

/**
 * 上拉页面
 */
class PullPageUpEvent:Event("pull_page_up")

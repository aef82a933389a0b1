/*
 * Holds one layout-inflate measurement: which page, what kind, its cost and whether it was the
 * first inflate.
 */
package com.torrato.apm.core.tools.monitor.jobs.activity.inflate

import com.torrato.apm.core.tools.monitor.base.BaseData

/**
 * 一次页面布局inflate耗时
 */
class InflateData : BaseData() {

    var pageName: String? = null

    /**
     * "activity" 或 "fragment"
     */
    var pageType: String? = null

    var inflateCost: Long = 0

    var firstInflate: Boolean = false

    /**
     * Read-only view; writes go through firstInflate.
     */
    val isFirstInflate: Boolean
        get() = firstInflate
}

/*
 * Holds one page render measurement: the activity, its load and render costs, and whether it was
 * the first render.
 */
package com.torrato.apm.core.tools.monitor.jobs.activity.render

import com.torrato.apm.core.tools.monitor.base.BaseData

/**
 * 一次页面渲染耗时
 */
class RenderData : BaseData() {

    var activityName: String? = null

    var loadCost: Long = 0

    var renderCost: Long = 0

    var isFirstRender: Boolean = false
}

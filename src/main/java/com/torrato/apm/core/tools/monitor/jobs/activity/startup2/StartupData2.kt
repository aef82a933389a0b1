/*
 * Holds one app start: its type, cost, stack, first shown activity, a map of function entries, and
 * the moment each start phase began or ended.
 */
package com.torrato.apm.core.tools.monitor.jobs.activity.startup2

import com.torrato.apm.core.tools.monitor.base.BaseData

/**
 * 一次启动的各阶段时间，相对应用启动时刻，单位：毫秒
 */
class StartupData2 : BaseData() {

    var start_type: String? = null

    var cost: Long = 0

    var stack: String? = null

    var firstShownActivity: String? = null

    var functionMap: Map<String, Any?>? = null

    var applicationStartAt: Long = 0

    var applicationOnCreateStartAt: Long = 0

    var applicationOnCreateEndAt: Long = 0

    var applicationEndAt: Long = 0

    var launchActivityStartAt: Long = 0

    var launchActivityRenderStartAt: Long = 0

    var firstScreenAt: Long = 0
}

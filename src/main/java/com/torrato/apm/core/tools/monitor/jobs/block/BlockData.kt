/*
 * Holds one stall report for MonitorManager; AnrMonitor fills every field, while BlockMonitor sets
 * only the cost, the stack and the current screen names.
 */
package com.torrato.apm.core.tools.monitor.jobs.block

import com.torrato.apm.core.tools.monitor.base.BaseData

class BlockData : BaseData() {

    var anrInfo: String? = null

    var stackInfo: String? = null

    var currentActivityName: String? = null

    var currentFragmentName: String? = null

    var blockCost: Long = 0

    var reason: String? = null

    var msgId: String? = null

    var checkInterval: Long = 0

    var checkTimes: Long = 0

}

/*
 * Holds one analytics event as a single string.
 */
package com.torrato.apm.core.tools.monitor.jobs.event

import com.torrato.apm.core.tools.monitor.base.BaseData

/**
 * 一条埋点事件
 */
class EventData : BaseData() {

    var event: String? = null
}

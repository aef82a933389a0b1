/*
 * One view's inflate record: its tag name, elapsed milliseconds, and XML attributes keyed by name.
 */
package com.torrato.apm.core.tools.monitor.experiments.inflate

import com.torrato.apm.core.tools.monitor.base.BaseData

class ViewInflateData : BaseData() {
    var viewName: String? = null
    var costTime: Long = 0
    var attributes = HashMap<String, String>()                                                                            // 属性集合
}

/*
 * Holds one method's class name, method name and cost.
 */
package com.torrato.apm.core.tools.monitor.jobs.function

import com.torrato.apm.core.tools.monitor.base.BaseData

/**
 * 一次方法耗时
 */
class FunctionData : BaseData() {

    var clsName: String? = null

    var funcName: String? = null

    /**
     * 单位：毫秒
     */
    var cost: Long = 0
}

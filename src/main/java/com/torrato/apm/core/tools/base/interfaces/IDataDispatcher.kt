/*
 * Contract for a component that has a start step and receives BaseData items one at a time.
 */
package com.torrato.apm.core.tools.base.interfaces

import com.torrato.apm.core.tools.monitor.base.BaseData

interface IDataDispatcher {
    /**
     * 开始任务
     */
    fun start()

    /**
     * 分发数据
     */
    fun dispatchData(data: BaseData)
}

/*
 * Base monitor: start sets canWork true, stop sets it false, and it begins true.
 */
package com.torrato.apm.core.tools.monitor.base

/**
 * 数据监控接口基类，用于子类监控类的继承（在此基础上拓展性能监控类型）
 *
 */
abstract class BaseMonitor {
    /**
     * 只需要通过start() or stop() 来表示是否在工作
     */
    open var canWork = true

    open fun start() {
        canWork = true
    }

    open fun stop() {
        canWork = false
    }
}

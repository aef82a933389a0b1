/*
 * Keeps the start-phase method cost table and gives callers copies of it.
 */
package com.torrato.apm.core.tools.monitor.jobs.function

/**
 * 启动阶段方法耗时表（方法名 -> 耗时毫秒），随启动数据一起上报
 */
object AsmFunctionHelper {

    private val startupFunctionMap = LinkedHashMap<String, Long>()

    /**
     * A HashMap copy: callers cannot change the table, and insertion order is lost.
     */
    @JvmStatic
    fun getStartupFunctionMap(): Map<String, Long> = HashMap(startupFunctionMap)
}

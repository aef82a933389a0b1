/*
 * Gates message report recording behind one shared Config: callers tune it through configure, and
 * recordReport and flushRecords reach the recorder only while enableRecord is true, while
 * clearRecords reaches it regardless.
 */
package com.torrato.core.wss.utils

import com.torrato.core.common.bean.BaseBean
import com.torrato.core.wss.bean.WssMessageReportBean

// --- 上报日志配置和管理类 ---
object MessageReportUtil {

    // --- 内部记录类 ---
    private val recorder = ReportRecorder()

    fun configure(init: Config.() -> Unit) {
        // Edits the recorder's own Config in place, so settings persist; without this,
        // enableRecord stays false.
        getConfig().apply(init)
    }

    // --- 日志配置 ---
    class Config : BaseBean() {
        var enableRecord: Boolean = false          // 是否启用日志记录
        var reportInterval: Long = 60_000L         // 默认1分钟上报一次
        var recordKeepTime: Long = 60_000L     // 默认日志保留1分钟
        var recordMaxSize: Int = 50 // 默认最多保留50条
    }

    // 配置由记录类持有
    fun getConfig(): Config = recorder.config

    /**
     * 记录消息上报（接收完整消息对象）
     * @param msg WssMessageReportBean
     */
    fun recordReport(msg: WssMessageReportBean) {
        if (!getConfig().enableRecord) return
        recorder.record(msg)
    }

    /**
     * 触发记录上报
     */
    fun flushRecords() {
        if (!getConfig().enableRecord) return
        recorder.flush()
    }

    /**
     * 清空所有记录
     */
    fun clearRecords() {
        // Not gated, so records clear even while recording is off.
        recorder.clear()
    }
}

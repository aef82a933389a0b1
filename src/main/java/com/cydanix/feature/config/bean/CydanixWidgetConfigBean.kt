/*
 * Widget video rendering and refresh settings: frame timing, frame cap, repeat count, and update
 * and alarm periods.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class CydanixWidgetConfigBean : BaseBean() {
    var enable_video: Boolean? = true//是否启用动态视频渲染
    var video_extract_duration: Long? = 200//渲染帧cd
    var video_play_duration: Long? = 200//渲染帧cd
    var video_max_frames: Int? = 50//最大帧数
    var video_repeat_count: Int? = -1//循环次数
    var enable_auto_update: Boolean? = true//是否启用定时刷新widget
    var widget_update_duration: Long? = 300000//widget定时刷新周期
    var widget_alarm_duration: Long? = 300000//闹钟唤醒周期
    /**
     * Counted in days, unlike the other duration fields here.
     */
    var widget_update_guide_duration_days: Int? = 1//每多少天引导用户升级widget
}

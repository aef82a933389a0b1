/*
 * Holds recording and click interval limits: defaults of 60 seconds and 2000 ms, and a volume
 * divisor of 40.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class LiveRoomAiConfig : BaseModel(0) {
    var record_max_time: Int = 60//最大录音时间,默认60秒
    var time_interval: Int = 2000 // 相邻两次点击的时间区间,默认2秒
    var android_record_volume_divider: Int = 40 //音量的除数
}

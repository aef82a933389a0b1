package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class RoomPopSetting : BaseBean() {
    /**   feature_switch 功能开关（服务端） 满屏飘屏+置顶飘屏开关
      huawei_switch 渠道开关（服务端） true=华为开启，false=华为关闭

      full_pop_cd_time 跨类型满屏飘屏CD时间（秒）
      full_pop_first_time 满屏飘屏第一次出现时间（秒）

      top_pop_duration 置顶飘屏停留时间（秒）
      top_pop_cd_time 置顶飘屏CD时间（秒）
      top_pop_first_time 置顶飘屏第一次出现时间（秒）

      find_cp_cd_time 对外CP推荐CD时间（秒）
      boradcaster_top_view_dismiss_time 播音员房间置顶消失时间（秒）
      normal_user_top_view_dismiss_time 普通用户房间置顶消失时间（秒）

      is_male_boradcaster_normal_logical 是否男播音员采用正常逻辑
     */
    var feature_switch = false
    var huawei_switch = false
    var full_pop_cd_time = 60
    var full_pop_first_time = 10
    var top_pop_duration = 30
    var top_pop_cd_time = 30
    var top_pop_first_time = 30

    var find_cp_cd_time: Int = 120
    /**
     * 86400 seconds is one day; this is Long while the other times here are Int.
     */
    var find_cp_control_time: Long = 86400L

     // 播音员的置顶漫游 消失时间限制(秒）
    var boradcaster_top_view_dismiss_time = 5
    // 普通用户的置顶漫游 消失时间限制（秒）
    var normal_user_top_view_dismiss_time = 10
      // 男播音员是否采用正常逻辑
    var is_male_boradcaster_normal_logical: Boolean = true
    
    // 缘分页置顶飘屏第一次展示间隔(秒)
    var top_pop_encounter_first_time = 5
    // 缘分页置顶飘屏第2次展示间隔(秒)
    var top_pop_encounter_secound_time = 180
    // 缘分页置顶飘屏出现多久自动消失(秒)
    var top_pop_encounter_dismiss_time = -1


}

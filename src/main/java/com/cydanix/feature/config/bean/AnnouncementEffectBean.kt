package com.cydanix.feature.config.bean

import com.core.base.data.bean.BaseModel

/**
 * The default of 7820 applies whenever the payload omits svga_enter_ts, so callers always get a
 * start moment.
 */
class AnnouncementEffectBean : BaseModel() {
    /**
     * svga动画开始时刻
     */
    var svga_enter_ts = 7820L
}

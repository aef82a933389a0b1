/*
 * Holds the start timestamp for an announcement SVGA animation; 7820 stays unless overwritten.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class AnnouncementEffectBean : BaseModel(0) {
    /**
     * svga动画开始时刻
     */
    var svga_enter_ts = 7820L
}

/*
 * Room entrance settings: two named entrance entries plus two top-level Boolean switches that
 * default to false.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class RoomEntranceSettings : BaseBean() {
    var entrance_tryst2: EntranceEntry? = null
    var entrance_grabsong: EntranceEntry? = null
    var switch_android: Boolean = false
    var switch_svga: Boolean = false

    /**
     * One entrance's background, mode and old/new version switches; the version switches stay null
     * unless set.
     */
    class EntranceEntry : BaseBean() {
        var background: String? = null
        var mode: Int = 0

        // 新版入口开关
        var switch_v2: Boolean? = null

        // 新版入口 android 设备开关
        var switch_android_v2: Boolean? = null

        // 旧版入口开关
        var switch: Boolean? = null

        // 旧版入口 android 设备开关
        var switch_android: Boolean? = null

        var name: Boolean = false
    }
}

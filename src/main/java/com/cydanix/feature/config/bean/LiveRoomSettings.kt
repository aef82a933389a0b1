/*
 * Holds live-room settings: background image strings for several room variants, plus a nested
 * music switch whose Android flag defaults to false.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class LiveRoomSettings : BaseBean() {
    var room_background: String? = null //默认背景
    var room_background_two: String? = null
    var room_background_grab_sing: String? = null
    var room_music_switch: MusicSwitch? = null

    class MusicSwitch : BaseBean() {
        var android_switch = false
    }
}

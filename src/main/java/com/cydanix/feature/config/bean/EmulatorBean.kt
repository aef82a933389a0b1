/*
 * Holds emulator detection settings: detection and dialog switches, a suggested emulator with type
 * code and description, and an optional member list.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import java.util.ArrayList

class EmulatorBean:BaseBean() {
    var detect_switch = true
    var dialog_switch = true
    var suggest_emulator = "腾讯手游助手"
    var suggest_emulatorType = 6
    var desc = "下载地址：https://syzs.qq.com/"
    var force_change_suggest_emulator:Boolean=false
    var force_change_emulator_members:ArrayList<String>?=null   //强制走联动的用户数集合
}

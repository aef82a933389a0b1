/*
 * Models one chat record and tells player messages from pet replies by subject, which defaults to
 * MINE; isSelf is true only for MINE, so PET or any other value counts as not from the player.
 */
package com.altaza.cocos.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class PetMsgBean: BaseBean() {

    companion object {
        // 宠物聊天
        const val PET = 2
        // 玩家聊天
        const val MINE = 1
    }

    /**
     * 记录id
     */
    @SerializedName(alternate = ["chat_record_id"], value = "id")
    var id = 1

    /**
     * 1:自己发送 2:宠物回复
     */
    var subject = MINE

    /**
     * 消息内容
     */
    var content: String? = null

    /**
     * 消息类型
     */
    var msgType = 0

    /**
     * oss地址
     */
    @SerializedName(value = "oss_url")
    var ossUrl: String? = null

    /**
     * 宠物情绪
     */
    @SerializedName(value = "pet_emotion")
    var petEmotion = 0

    /**
     * 发布时间
     */
    @SerializedName(value = "chat_time")
    var chatTime: Long = 0

    /**
     * 是否可以播放
     */
    @SerializedName(value = "can_play")
    var canPlay = false

    fun isSelf(): Boolean {
        return subject == MINE
    }
}

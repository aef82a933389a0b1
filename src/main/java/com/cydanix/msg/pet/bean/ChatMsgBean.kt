/*
 * Models one chat message deserialized by Gson, with integer codes for message type and read
 * status. timeLong parses the string time with a shared US-locale formatter and caches the millis
 * in convertedTime, which is transient and so is not serialized; isSelf compares subject against
 * 1.
 */
package com.cydanix.msg.pet.bean

import com.torrato.core.common.bean.BaseBean

import java.text.SimpleDateFormat
import java.util.Locale

import com.google.gson.annotations.SerializedName

open class ChatMsgBean : BaseBean() {

    companion object {

        const val TYPE_TEXT = 0
        const val TYPE_AUDIO = 1
        const val TYPE_FEED = 2
        const val TYPE_MOOD = 3

        const val STATUS_UNREAD = 2
        const val STATUS_READ = 1

        /**
         * This one formatter instance is shared by every bean; 'hh' with 'a' gives a 12-hour clock
         * with an AM/PM marker.
         */
        private val format = SimpleDateFormat("MM/dd hh:mm:ssa ''yy Z", Locale.US)

    }

    @SerializedName(value = "id", alternate = ["chat_record_id"])
    var id: String? = null//消息id
    @SerializedName("msg_type")
    var msgType: Int = 0//消息类型，0文字 1语音 2投食 及mood
    @SerializedName("item_id")
    var itemId: Int = 0//投食或语音的id
    var time: String? = null//消息的时间
    @SerializedName(value = "content", alternate = ["message"])
    var content: String? = null//消息内容
    @SerializedName("oss_url")
    var ossUrl: String? = null//投食,语音的url
        private set
    @SerializedName("can_play")
    var canPlay: Boolean = false//语音是否可播放
    var pet_emotion: Int = 0//宠物的表情
    var duration: Long = 0//语音播放的时长统计
        private set
    @SerializedName("mood_card")
    var moodCard: Int = 0
    @SerializedName("mood_card_end")
    var moodCardEnd: Long = 0//結束的時間戳

    var subject = 1//消息发送者身份 1 为用户本人 2 为 pet
    @Transient
    var convertedTime: Long = 0 //消息的时间
    var status = 1//消息的阅读状态 1已读 2未读
        private set

    val timeLong: Long
        get() {
        // A nonzero cached value skips parsing, so a time that parsed to 0 or failed is parsed
        // again on every read.
        if (convertedTime != 0L) return convertedTime
        try {
            // A null time becomes an empty string, which fails to parse and leaves convertedTime
            // at 0.
            convertedTime = format.parse(time ?: "")?.time ?: 0L
            return convertedTime
        } catch (e: Exception) {
        }
        return convertedTime
    }

    val isSelf: Boolean
        get() = subject == 1
}

/*
 * Turns a server chat payload made of parallel lists into displayable messages. toChatMsgList
 * walks chatContentList by index and reads the same index from canPlayList, chatIdList and
 * pet_emotions. It builds an AudioMessage when the play flag is true and a TextMessage otherwise.
 * Every message gets the same timestamp from receiveTime and is marked as not sent by the user.
 * One MeowPetEmotionChange carrying the mood and wisdom deltas is shared by every message that
 * receives it.
 */
package com.cydanix.msg.pet.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.msg.pet.bean.chat.MeowPetEmotionChange

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

import com.google.gson.annotations.SerializedName

import app.pet.message.AudioMessage
import app.pet.message.BaseMessage
import app.pet.message.TextMessage

class ChatResponseBean : BaseBean() {

    val msgType = "PET_STATUS_CHAT_MSG"

    @SerializedName("Receive_chat_record_id")
    var chatIdList: List<String>? = null
    @SerializedName("Receive_chat_record_new")
    var chatContentList: List<String>? = null
    @SerializedName("Receive_chat_record")
    var receive_chat_record: String? = null
    var pet_emotion: Int = 0//宠物的表情
    var mood_move: Int = 0//正STAT值的变化
    var wisdom_move: Int = 0//智力STAT值的变化
    @SerializedName("Receive_chat_time")
    var receiveTime: String? = null//消息的生成时间
    @SerializedName("can_play_list")
    var canPlayList: List<Boolean>? = null//语音消息可否播放的列表
    var pet_emotions: List<Int>? = null

    companion object {
        private val mInternalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
    }

    fun toChatMsgList(write: Boolean = false): LinkedList<BaseMessage> {
        val arr = LinkedList<BaseMessage>()
        var builtChange = false
        // Ids are copied only when both lists have equal sizes, which includes both being null;
        // otherwise audio messages get no id.
        val hasId = chatIdList?.size == chatContentList?.size
        // A malformed receiveTime falls back to the current time, and so does a null one, because
        // the empty string also fails to parse.
        val time = try {
            mInternalFormat.parse(receiveTime ?: "")?.time ?: 0L
        } catch (e: Exception) {
            Date().time
        }
        val emotionChange = MeowPetEmotionChange()
        emotionChange.mood_move = mood_move
        emotionChange.wisdom_move = wisdom_move
        chatContentList?.forEachIndexed { index, text ->
            val msg: BaseMessage
            if (canPlayList?.getOrNull(index) == true) {
                // builtChange follows write, so with write false an audio message does not count,
                // and the last message still receives the change below.
                builtChange = write
                msg = AudioMessage()
                msg.isSelf = false
                if (hasId) {
                    msg.id = chatIdList?.getOrNull(index)
                }
                msg.content = text
                msg.layout = 2
                msg.emotionChange = emotionChange
            } else {
                msg = TextMessage(text)
                msg.isSelf = false
                msg.layout = 1
            }
            msg.petEmotion = pet_emotions?.getOrNull(index) ?: 0
            msg.time = time.toString()
            msg.isSelf = false
            arr.add(msg)
        }
        // For example, with write false and messages [audio, text], both messages hold the change;
        // with an empty content list nothing is attached.
        if (builtChange == false) {
            arr.lastOrNull()?.emotionChange = emotionChange
        }
        return arr
    }

}

/*
 * Turns pet and chat message beans into display messages, choosing audio, text, food or mood-card
 * types. Both mappers decide audio alike: own messages need a non-empty ossUrl, others need
 * canPlay.
 */
package msg.mapper

import com.altaza.cocos.bean.PetMsgBean
import com.torrato.language_api.R
import com.cydanix.msg.pet.bean.ChatMsgBean
import locale.LocaleUtils
import app.pet.message.AudioMessage
import app.pet.message.BaseMessage
import app.pet.message.FoodMessage
import app.pet.message.MoodCardMessage
import app.pet.message.TextMessage

fun PetMsgBean.toPetItem(): BaseMessage {
    val isAudio: Boolean = if (isSelf()) {
        !ossUrl.isNullOrEmpty()
    } else {
        canPlay
    }
    return if (isAudio) {
        AudioMessage(this)
    } else {
        // Only pet messages get status 1 set on the built message.
        TextMessage(this)
    }.apply { status = 1 }
}

fun ChatMsgBean.toChatItem(): BaseMessage {
    return if (msgType >= 2) {
        when (msgType) {
            2 -> {
                FoodMessage(this)
            }
            3 -> {
                MoodCardMessage(this)
            }
            else -> {
                TextMessage(this).apply {
                    content = LocaleUtils.getString(R.string.msg_api_tag_not_support)
                    layout = 4
                }
            }
        }
    } else {
        if (if (isSelf) !ossUrl.isNullOrEmpty() else canPlay) {
            AudioMessage(this)
        } else {
            TextMessage(this)
        }
    }
}

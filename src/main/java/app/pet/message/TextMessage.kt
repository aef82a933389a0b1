/*
 * Builds text chat entries from raw text or from either bean type. Own messages get layout 101 and
 * others get layout 1.
 */
package app.pet.message

import com.altaza.cocos.bean.PetMsgBean
import com.cydanix.msg.pet.bean.ChatMsgBean
import com.cydanix.msg.pet.bean.chat.MeowPetEmotionChange

open class TextMessage : BaseMessage {
    /**
     * Sets only the content. isSelf stays false and layout stays 1.
     */
    constructor(content: String) : super() {
        this.content = content
    }

    /**
     * Copies the bean's status into type, not into status.
     */
    constructor(bean: ChatMsgBean) : super() {
        content = bean.content ?: ""
        isSelf = bean.isSelf
        layout = if(isSelf) 101 else 1
        id = bean.id
        time = bean.timeLong.toString()
        type = bean.status
    }

    /**
     * Pet beans set no time. An emotion change is created only for a nonzero petEmotion.
     */
    constructor(bean: PetMsgBean) : super() {
        id = bean.id.toString()
        content = bean.content ?: ""
        isSelf = bean.isSelf()
        layout = if (bean.isSelf()) 101 else 1
        id = bean.id.toString()
        petEmotion = bean.petEmotion
        if (petEmotion != 0) {
            emotionChange = MeowPetEmotionChange()
        }
    }
}

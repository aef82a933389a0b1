/*
 * Builds voice chat entries from either bean type, with a whole-second duration label for display.
 * Equality depends only on where the audio lives.
 */
package app.pet.message

import com.altaza.cocos.bean.PetMsgBean
import com.cydanix.msg.pet.bean.ChatMsgBean
import com.cydanix.msg.pet.bean.chat.MeowPetEmotionChange
import kotlin.math.floor

open class AudioMessage : BaseMessage {

    /**
     * 本地路径
     */
    var localUrl: String? = null

    @Transient
    var emotion: Int = 0

    /**
     * 路径
     */
    var ossUrl: String? = null

    /**
     * 时长
     */
    var duration: Long = 0

    /**
     * Server chat beans give status 0 and layout 102 for own messages, 2 otherwise. An emotion
     * change object is created only when petEmotion is nonzero.
     */
    constructor(bean: ChatMsgBean) : this() {
        isSelf = bean.isSelf
        layout = if (bean.isSelf) 102 else 2
        id = bean.id
        time = bean.timeLong.toString()
        content = bean.content ?: ""
        ossUrl = bean.ossUrl
        duration = bean.duration
        petEmotion = bean.pet_emotion
        if (petEmotion != 0) {
            emotionChange = MeowPetEmotionChange()
        }

        status = 0
    }

    /**
     * Pet beans carry no time or duration, so duration is 0. Status 1 makes openAction
     * "androidOpenTaskTalk".
     */
    constructor(bean: PetMsgBean) : this() {
        id = bean.id.toString()
        isSelf = bean.isSelf()
        layout = if (bean.isSelf()) 102 else 2
        content = bean.content ?: ""
        ossUrl = bean.ossUrl
        duration = 0
        petEmotion = bean.petEmotion
        if (petEmotion != 0) {
            emotionChange = MeowPetEmotionChange()
        }
        status = 1
    }
    constructor() : super()

    /**
     * Only ossUrl and localUrl are compared, so messages with different ids are equal when both
     * paths match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioMessage) return false

        if (ossUrl != other.ossUrl) return false
        if (localUrl != other.localUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ossUrl?.hashCode() ?: 0
        result = 31 * result + (localUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * 语音时长
     */
    val durationText: String
        get() {
            // The duration is in milliseconds and rounded down: 2500 gives 2.5, then 2.0, then
            // "2".
            val second: Float = (duration / 1000.0f).toFloat()
            val sec: Float = floor(second)
            return sec.toInt().toString()
        }
}

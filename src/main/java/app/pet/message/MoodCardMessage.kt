/*
 * Turns a server chat bean into a message from the other side, with layout 6, that holds mood
 * cards.
 */
package app.pet.message

import app.pet.util.ServerTime
import com.cydanix.msg.pet.bean.ChatMsgBean

class MoodCardMessage : BaseMessage {
    var moodCards: MutableList<MoodCard> = ArrayList()

    constructor(bean: ChatMsgBean) : super() {
        isSelf = false
        layout = 6
        id = bean.id
        time = bean.timeLong.toString()
        content = bean.content ?: ""
        status = 0

        // A chosen card gives one unlocked card. A server time past moodCardEnd gives card 0,
        // unlocked. Otherwise cards 1–5 stay locked. moodCardEnd is in seconds, so 1000 is
        // compared as 1,000,000 ms.
        moodCards = when {
            bean.moodCard != 0 -> mutableListOf(MoodCard(bean.moodCard, true))
            ServerTime.serverTimeMillis() > bean.moodCardEnd * 1000L ->
                mutableListOf(MoodCard(0, true))

            else -> mutableListOf(
                MoodCard(1, false),
                MoodCard(2, false),
                MoodCard(3, false),
                MoodCard(4, false),
                MoodCard(5, false)
            )
        }
    }
    constructor() : super()
}

/*
 * Holds pending wisdom and mood changes. toCocosReaction copies them and the given emotion into a
 * new ChatReaction, then zeroes both so each change is reported only once.
 */
package com.cydanix.msg.pet.bean.chat

import com.altaza.cocos.bean.CocosInteractChatBean
import com.torrato.core.common.bean.BaseBean

class MeowPetEmotionChange : BaseBean() {
    var wisdom_move = 0
    var mood_move = 0

    fun toCocosReaction(emotion: Int): CocosInteractChatBean.ChatReaction {
        val bean = CocosInteractChatBean.ChatReaction()
        bean.pet_emotion = emotion
        bean.mood_move = mood_move
        bean.wisdom_move = wisdom_move
        mood_move = 0
        wisdom_move = 0
        return bean
    }
}

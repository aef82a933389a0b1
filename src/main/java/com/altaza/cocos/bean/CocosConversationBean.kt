/*
 * Groups payload classes for a two-pet conversation scene, each a BaseBean with fixed JSON keys.
 * Sides map to key names: left and the _l suffix mean the user's own pet, and right and _r mean
 * the pet opposite, while the Kotlin names say start and end for the same sides. CloseUI and
 * OpenUI differ in the openUI value that each one fixes.
 */
package com.altaza.cocos.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Pet
import com.google.gson.annotations.SerializedName

class CocosConversationBean : BaseBean() {
    class CloseUI(): BaseBean() {
        val openUI: Boolean = false
    }

    class OpenUI(): BaseBean() {
        /**
         * start is a MemberPetBean while end is a full Pet, so the two sides serialize with
         * different fields.
         */
        @SerializedName(value = "left")
        var start: MemberPetBean? = null // 自己的宠物

        @SerializedName(value = "right")
        var end: Pet? = null // 对座的宠物

        val openUI : Boolean = true

        var y: Int? = null
    }

    class TouchBean(): BaseBean() {
        /**
         * 是否触摸自己的宠物
         */
        @SerializedName(value = "is_touch_l")
        var isTouchStart: Boolean = false

        /**
         * 是否触摸对座的宠物
         */
        @SerializedName(value = "is_touch_r")
        var isTouchEnd: Boolean = false
    }

    class InteractBean : BaseBean() {
        /**
         * 是否自己的宠物正在聊天
         */
        @SerializedName(value = "is_talking_l")
        var isStartTalking: Boolean = false

        /**
         * 是否对座的宠物正在聊天
         */
        @SerializedName(value = "is_talking_r")
        var isEndTalking: Boolean = false

        /**
         * 自己的宠物表情状态
         */
        @SerializedName(value = "pet_emotion_l")
        var startPetEmotion: Int = 0

        /**
         * 对座的宠物表情状态
         */
        @SerializedName(value = "pet_emotion_r")
        var endPetEmotion: Int = 0
    }

    class FriendAchUpdateBean(): BaseBean() {
        @SerializedName(value = "levelup")
        var levelUp = true
    }
}

/*
 * Holds the payloads for a pet chat interaction: opening the panel at a position, moving it,
 * stopping a reaction, and the reaction itself. OpenUI extends SetUI, so its x and y are sent
 * together with openUI and task_id.
 */
package com.altaza.cocos.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class CocosInteractChatBean : BaseBean() {
    class OpenUI : SetUI() {
        var openUI = true

        @SerializedName(value = "task_id")
        var taskId: Int = 0
    }

    class MoveUI : BaseBean() {
        var moveX: Int = 0              //点到底部对话框的距离
        var moveY: Int = 0              //点到底部对话上的距离
        var duration = 0.2f
    }

    class StopReaction : BaseBean() {
        val stop_action: Int = 1
    }

    class ChatReaction : BaseBean() {
        companion object {
            const val ANIM_EAT = "eat"
        }

        var is_talking: Int = 0
        var pet_emotion: Int = 0    //心情状态修改
        var mood_move: Int = 0      //心情变化
        var wisdom_move: Int = 0    //智慧变化

        @SerializedName(value = "ani_name")
        var animName: String? = null  //特殊操作状态，先只有吃的行为，传eat, 其他为null

        /**
         * Any non-zero value among the four numeric fields makes this true; animName is not
         * checked, so eat with all zeros gives false.
         */
        fun isValidReaction(): Boolean {
            return is_talking != 0
                    || pet_emotion != 0
                    || mood_move != 0
                    || wisdom_move != 0
        }
    }

    open class SetUI : BaseBean() {
        var x: Int = 0
        var y: Int = 0
    }
}

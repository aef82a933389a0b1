/*
 * Holds one game's two scores and its battle time, read from JSON under the annotated keys. It is
 * open so a display subclass can extend it.
 */
package com.misarix.msg.game.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

open class GameResultBean : BaseBean() {
    @SerializedName(value = "self_score")
    var selfScore: Int = 0

    @SerializedName(value = "target_score")
    var targetScore: Int = 0

    @SerializedName(value = "battle_time")
    var battleTime: Long = 0
}

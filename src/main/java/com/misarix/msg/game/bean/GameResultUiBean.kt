/*
 * Builds a display copy of a game result with both players attached. The battle time is scaled and
 * formatted once, when the object is built.
 */
package com.misarix.msg.game.bean

import com.torrato.base.common.utils.DateUtils
import com.cydanix.core.common.data.member.Member

import java.util.Date

class GameResultUiBean : GameResultBean {
    var self: Member? = null
    var target: Member? = null
    var battleTimeString: String = ""

    constructor():super()
    /**
     * A null bean gives zero scores and a battleTime of 0, and that 0 is still formatted into
     * battleTimeString.
     */
    constructor(bean: GameResultBean?,self: Member?,target: Member?) : this() {
        this.selfScore =bean?.selfScore ?: 0
        this.targetScore = bean?.targetScore ?: 0
        // battle_time arrives in seconds, stored as milliseconds
        this.battleTime = (bean?.battleTime ?: 0L) * 1000
        this.self=self
        this.target=target
        // Runs after the scaling, so it formats milliseconds. Later changes to battleTime don't
        // update this string.
        this.battleTimeString=DateUtils.formatDate(Date(battleTime),"yyyy/MM/dd HH:mm")

    }
}

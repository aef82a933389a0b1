/*
 * Maps a game invite to its effective status string: a missing bean or status counts as TimeOut,
 * any non-Default status passes through, and Default holds only while the invite countdown lasts.
 */
package invite

import com.cydanix.feature.config.bean.DessertShopConfig
import com.cydanix.msg.msg_common.msg.bean.GameInviteBean

object GameInviteStatus {

    /**
     * 返回有效状态
     */
    fun statusOf(bean: GameInviteBean?): String {

        if (bean == null) {
            return "TimeOut"
        }

        val status = bean.msgStatus ?: "TimeOut"
        if (status != "Default") {
            return status
        }

        return if (DessertShopConfig.isWithinInviteCountdown(bean.matchTime)) {
            status
        } else {
            "TimeOut"
        }
    }
}

/*
 * Holds the dessert shop invite countdown in seconds and checks whether a given entry time still
 * falls inside it.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.feature.config.ConfigUtils
import com.google.gson.annotations.SerializedName
import com.torrato.base.common.utils.DateUtils

/**
 * 甜品屋
 */
class DessertShopConfig : BaseBean() {
    /**
     * 邀请倒计时
     */
    @SerializedName("invite_countdown")
    var inviteCountdown: Long = 10

    companion object {
        /**
         * 甜品屋邀请访客倒计时
         */
        val inviteCountdown: Long
            get() = (ConfigUtils.getAppConfigService().get()?.dessertShop_config
                ?: DessertShopConfig()).inviteCountdown


        /**
         * 是否在倒计时内
         */
        fun isWithinInviteCountdown(enterTimeSecond: Long): Boolean {

            // Integer division drops milliseconds; with a countdown of 10 and entry at 1000, a
            // time of 1009 s gives true, while 1010 s or an entry time in the future gives false.
            val second = DateUtils.curTimeMillis() / 1000 - enterTimeSecond
            return second in 0..<inviteCountdown
        }
    }
}

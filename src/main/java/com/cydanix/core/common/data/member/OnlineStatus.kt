/*
 * Wraps a numeric presence status and optional text, and maps the number to a string key.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class OnlineStatus : BaseBean() {
    @JvmField
    var status = 0
    @JvmField
    var text: String? = null
    companion object {
        const val ONLINE = "online"
        const val LEAVE = "leave"
        const val OFFLINE = "offline"
        const val UNKNOWN = ""

        /**
         * Maps 1, 2 and 3 to online, leave and offline; any other number, such as 0, gives the
         * empty string.
         */
        fun statusToText(status:Int):String {
            return when(status) {
                1 -> ONLINE
                2 -> LEAVE
                3 -> OFFLINE
                else -> UNKNOWN
            }
        }
    }

    fun getStatusValue():String {
        return statusToText(status)
    }

    /**
     * Only status 1 counts as online, so leave (2) returns false.
     */
    fun isOnline():Boolean {
        return status == 1
    }

    /**
     * Gives the same mapping as statusToText for the current status.
     */
    fun getOnlineStr():String {
        return when(status) {
            1 -> ONLINE
            2 -> LEAVE
            3 -> OFFLINE
            else -> UNKNOWN
        }
    }
}

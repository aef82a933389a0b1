/*
 * Carries the word limits for owner and visitor messages and exposes them as companion values with
 * fallbacks of 30 and 20.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.feature.config.ConfigUtils
import com.google.gson.annotations.SerializedName

class LikeConfig : BaseBean() {
    /**
     * 被喜欢, 主段留言个数
     */
    @SerializedName("message_homeowner_word")
    var messageHomeownerWord: Int? = 0

    /**
     * 喜欢别人, 访客留言个数
     */
    @SerializedName("message_visitor_word")
    var messageVisitorWord: Int? = 0

    companion object {
        /**
         * These are plain initializers, not getters, so each limit is read once when the companion
         * loads and later config is not seen.
         */
        val homeMaxWords: Int = ConfigUtils.getAppConfigService()
            .get()?.likeConfig?.messageHomeownerWord ?: 30

        val visitorMaxWords: Int =
            ConfigUtils.getAppConfigService()
                .get()?.likeConfig?.messageVisitorWord ?: 20
    }
}

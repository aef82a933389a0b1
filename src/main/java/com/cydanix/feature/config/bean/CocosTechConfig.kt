/*
 * Parses which UI pages block PVP messages sent from Cocos, which Cocos method ids may be called,
 * and an IM message list, and exposes each through a lazily cached companion value taken from the
 * user config.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.feature.config.ConfigUtils
import com.google.gson.annotations.SerializedName

class CocosTechConfig : BaseBean() {

    /**
     * 需要阻塞的cocos消息给客户端的页面
     */
    @SerializedName("block_pvp_msg_ui_pages")
    var blockPvpMsgUiPages: Set<String>? = null

    /**
     * 允许调用的cocos消息id
     */
    @SerializedName("white_method_list")
    var whiteMethodList: Set<String>? = null

    var whiteImMsgList: Set<String>? = null
    companion object {
        val blockPvpMsgUiPages: Set<String>? by lazy {
            ConfigUtils.getUserConfigService().get()?.cocosTechConfig?.blockPvpMsgUiPages
        }

        /**
         * Lazy means the user config is read only on first access and kept for the life of the
         * process; if no config exists at that moment, the six built-in method names stay in use
         * even after config arrives.
         */
        val cocosMethodList: Set<String> by lazy {
            ConfigUtils.getUserConfigService().get()?.cocosTechConfig?.whiteMethodList ?: setOf(
                "backToLogin",
                "getNativePushNotifications",
                "updateAuthorization",
                "syncAuthority",
                "reconnectIM",
                "updateVolumn"
            )
        }

        val whiteImMsgSet: Set<String> by lazy {
            ConfigUtils.getUserConfigService().get()?.cocosTechConfig?.whiteImMsgList ?: setOf()
        }
    }

}

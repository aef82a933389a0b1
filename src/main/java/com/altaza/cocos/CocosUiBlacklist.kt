package com.altaza.cocos

import com.cydanix.feature.config.bean.CocosTechConfig

object CocosUiBlacklist {
    /**
     * Read once on first use; later config changes are not seen. The hardcoded set applies only
     * when the config is null.
     */
    private val BLACKLIST = CocosTechConfig.blockPvpMsgUiPages
            ?: setOf("UI_WheelGame", "UI_Tianpindiangame", "UI_Tianpindiangame_PK", "UI_Tianpindian_PKMatch", "UI_Tianpindian_PKVS")

    /**
     * @return true if none of the current Cocos UI names is blacklisted
     */
    fun isCocosAllowed(): Boolean {
        // No current UI names, including null, means allowed.
        val uiNames = CocosRuntime.STATE.cocosUiNames.orEmpty()
        for (uiName in uiNames) {
            if (BLACKLIST.contains(uiName)) {
                return false
            }
        }
        return true
    }
}

/*
 * Holds integer technical switches and a message page size from the user config, and turns them
 * into values through companion getters that re-read the user config service on each access. Badge
 * icon, leak fix and safe text follow one pattern: a missing config counts as enabled, and a
 * present one needs its field to equal exactly 1. Auto dismiss is the opposite case, off unless a
 * config is present.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.feature.config.ConfigUtils
import com.google.gson.annotations.SerializedName

/**
 * Meow技术通用配置。
 *
 */

class MeowTechConfig : BaseBean() {

    /**
     * 单个会话默认消息页大小。
     */
    var msgPageSize = 500

    /**
     * 自动解散群聊。默认关闭。
     */
    @SerializedName("enable_chat_auto_dismiss")
    var enableChatAutoDismiss = 0

    /**
     * 修复listview leak。默认关闭
     */
    @SerializedName("enable_leak_fix")
    var enableLeakFix = 0

    /**
     * 安全设置textview文案。
     */
    @SerializedName("safe_set_text")
    var safeSetText = 0

    /**
     * 聊天页面是否展示掌心藏娇和代签卡小图标，默认是开启的
     */
    @SerializedName("enable_badge_icon")
    var enableBadgeIcon: Int = 1

    /**
     * The page size getter falls back to 200 only when the config object is missing; a present
     * object returns its own msgPageSize.
     */
    companion object{

        /**
         * 聊天页是否展示掌心藏娇和代签卡小图标，默认是开启的
         */
        val isBadgeIconEnabled: Boolean
            get(){
                // Example: no meowTechConfig gives true, while a config whose enableBadgeIcon is 0
                // or 2 gives false.
                val meowTechConfig = ConfigUtils.getUserConfigService().get()?.meowTechConfig
                return  meowTechConfig == null || meowTechConfig.enableBadgeIcon == 1
            }
        /**
         * 是否开启聊天自动解散功能。
         */
        val isChatAutoDismissEnabled:Boolean
            get(){
                // Here a missing config yields false, matching the field default of 0; a present config needs exactly 1.
                val meowTechConfig = ConfigUtils.getUserConfigService().get()?.meowTechConfig
                return  meowTechConfig != null && meowTechConfig.enableChatAutoDismiss == 1
            }

        /**
         * 聊天单个session默认取的消息数
         */
        val msgPageSize2: Int
            get() = ConfigUtils.getUserConfigService().get()?.meowTechConfig?.msgPageSize ?: 200

        /**
         * 是否修复listview 内存leak。
         */
        val isLeakFixEnabled: Boolean
            get(){
                // A present config with enableLeakFix of 0, the field default, turns this off.
                val meowTechConfig = ConfigUtils.getUserConfigService().get()?.meowTechConfig
                return  meowTechConfig == null || meowTechConfig.enableLeakFix == 1
            }

        /**
         * 是否安全设置textview文案。
         */
        val isSafeSetTextEnabled: Boolean
            get(){
                val meowTechConfig = ConfigUtils.getUserConfigService().get()?.meowTechConfig
                return  meowTechConfig == null || meowTechConfig.safeSetText == 1
            }
    }
}

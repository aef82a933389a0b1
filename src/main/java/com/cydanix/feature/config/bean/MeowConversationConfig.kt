/*
 * Maps the text_input_test field from config and decides, through a static check on the app config
 * service, whether text input is allowed.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean
import com.cydanix.feature.config.ConfigUtils

class MeowConversationConfig : BaseBean() {
    /**
     * 文本输入测试，2全部开放
     */
    @SerializedName("text_input_test")
    var textInputTest: Int = 0

    companion object {
        /**
         * 是否允许使用文本输入
         * 未下发配置或 textInputTest = 2 时允许
         */
        fun isTextInputAllowed(): Boolean {
            // Reads the current config on every call.
            val config = ConfigUtils.appConfigService.get()?.meow_conversation_config
            return config == null || config.textInputTest == 2
        }
    }
}

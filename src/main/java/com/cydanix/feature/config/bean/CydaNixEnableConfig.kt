/*
 * Holds nullable Boolean feature toggles; all default to false except clipboard listening, which
 * defaults to true.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class CydaNixEnableConfig : BaseBean() {
    //是否启用剪贴板监听
    var enableClipboard: Boolean? = true

    var enableNewMsgAdapter: Boolean? = false

    /**
     * Independent of enableNewMsgAdapter; neither field reads the other.
     */
    var enableNewMsgAdapter2: Boolean? = false

    var enableNewWssMessageQueue: Boolean? = false
    var enableCacheEffectViews: Boolean? = false
    var enableUseOkGiftDownload: Boolean? = false

    //是否复用礼物面板
    var enableUseAsyncGiftPanel: Boolean? = false

}

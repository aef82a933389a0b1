/*
 * Holds two widget flags, both defaulting to false rather than null.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ABWidget : BaseBean() {
    var widgetUpdateEmojiComment: Boolean? = false
    var jumpImmersiveComment: Boolean? = false
}

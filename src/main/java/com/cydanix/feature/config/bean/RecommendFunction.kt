/*
 * Holds four nullable recommend-function flags, each defaulting to false.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class RecommendFunction : BaseBean() {
    var a_scroll: Boolean? = false
    var b_popup: Boolean? = false
    var c_popup: Boolean? = false
    var d_popup: Boolean? = false
}

/*
 * Holds recommend-dialog settings (toggle, white list, id tails and interval), with the numeric
 * fields defaulting to zero.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class RecommendDialogs : BaseBean() {

    companion object {
        const val TAG = "RecommendDialogs"
    }

    var toggle: Int? = 0
    var white_list: Array<String>? = null
    var id_tails: Array<Int>? = null
    var interval: Long? = 0

}

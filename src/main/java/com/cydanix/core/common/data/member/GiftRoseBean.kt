/*
 * Holds two mutable Long counts, both starting at 0.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class GiftRoseBean : BaseBean() {
    var total_count: Long? = 0
    /**
     * Takes total_count's value once at construction, so later changes to total_count leave this
     * field unchanged.
     */
    var piglet_num: Long? = total_count
}

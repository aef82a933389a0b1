/*
 * Lists BosomFriendBean entries with a free position count, an unlock price and a flag that says
 * whether unlocking is allowed.
 */
package com.cydanix.core.common.data.bosom

import com.torrato.core.common.bean.BaseBean
import java.util.ArrayList

class BosomFriendExpendBean : BaseBean() {
    var free_position_num: Int = 0
    var unlock_money: Long = 0
    var items: ArrayList<BosomFriendBean>? = null
    var can_unlock: Boolean = false
}

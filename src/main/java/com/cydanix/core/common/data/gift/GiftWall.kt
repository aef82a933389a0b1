/*
 * Holds one gift-wall entry: an item's id, name, icon, unit price, count received and total price,
 * plus a chat-room category.
 */
package com.cydanix.core.common.data.gift

import com.torrato.core.common.bean.BaseBean

class GiftWall : BaseBean() {
    @JvmField
    var id: Int = 0
    @JvmField
    var name: String? = null
    @JvmField
    var num: Int = 0
    @JvmField
    var total_price: Int = 0
    @JvmField
    var icon_url: String? = null
    @JvmField
    var price: Int = 0
    @JvmField
    var category: Int = 1 // 仅针对于聊天室，1=>礼物 2=>座驾
}

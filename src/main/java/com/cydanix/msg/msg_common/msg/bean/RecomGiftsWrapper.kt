/*
 * Wraps a nullable list of Gift objects in one field named gift.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.gift.Gift

class RecomGiftsWrapper : BaseBean() {
    var gift : List<Gift>?=null
}

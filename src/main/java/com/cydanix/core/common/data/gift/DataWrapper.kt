/*
 * Groups the fields of one gift payload: gift, bless gift, keepsake, room, sender, target and
 * text. Every field is nullable and starts as null.
 */
package com.cydanix.core.common.data.gift

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.keepsake.KeepsakeInfo
import com.cydanix.core.common.data.live.FriendLiveMember

class DataWrapper : BaseBean() {
    var keepsake : KeepsakeInfo?=null
    var room_type : Int?=null
    var room_id: Int?=null
    var gift : Gift?=null
    /**
     * This field has the same Gift type as gift, so both are read through one model.
     */
    var bless_gift :Gift?=null
    var target: FriendLiveMember? = null
    var member : FriendLiveMember? =null
    var saying: String? = null
    var title: String? = null
}

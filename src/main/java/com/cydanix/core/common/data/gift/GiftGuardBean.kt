/*
 * Pairs a nullable guard entry with a nullable list of gift wall entries.
 */
package com.cydanix.core.common.data.gift

import com.torrato.core.common.bean.BaseBean

class GiftGuardBean : BaseBean(){
    var guard: GuardBean? = null
    var gift_wall: List<GiftWall>? = null
}

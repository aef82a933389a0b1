/*
 * Carries one flag, can_get, which stays false until it is set.
 */
package com.cydanix.core.common.data.gift

import com.torrato.core.common.bean.BaseBean

class CpCanGetCrystalBean: BaseBean() {
    var can_get=false
}

/*
 * Holds a nullable id and room_type, both null until assigned.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean

class RoomBean : BaseBean() {
    var id: Int? = null
    var room_type: Int? = null
}

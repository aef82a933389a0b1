/*
 * A family reference with numeric id and room type, nested extended info and a title theme.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class Family : BaseBean() {
    var id: Int? = 0
    @JvmField
    var room_type: Int? = null
    var ext: FamilyExtInfo? = null
    var title_theme: String? = null
}

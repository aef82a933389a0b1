/*
 * Holds one tag's id and name, plus a selected flag that defaults to false.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class InterestTag : BaseBean() {
    var tag_id = 0
    var tag_name: String? = null
    var selected = false
}

/*
 * A first-level tag with its id, name and selection state, whose subsets are Tag objects imported
 * under the alias TtSubTag.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Tag as TtSubTag

class TtFirstTag : BaseBean() {

    var tag_id = 0

    var tag_name: String? = null
    var subsets: List<TtSubTag>? = null
    var selected = false
}

/*
 * Holds one tag-type card: its id and name, first-level tags, a saying and creation time.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class TtCardBean : BaseBean() {
    var tag_type_id = 0
    var tag_type_name: String? = null
    var tags: List<TtFirstTag>? = null
    var saying: String? = null
    var create_at: Long? = null
}

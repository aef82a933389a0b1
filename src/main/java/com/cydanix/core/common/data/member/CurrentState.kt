/*
 * Describes a member's current state using nullable strings only; even level and expired_at are
 * text, so numeric or time use needs parsing first.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class CurrentState : BaseBean() {
    @JvmField
    var id: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var moment_content: String? = null
    @JvmField
    var icon: String? = null
    @JvmField
    var expired_at: String? = null
    @JvmField
    var level: String? = null
    @JvmField
    var color: String? = null
}

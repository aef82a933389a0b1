/*
 * Holds brand data read from JSON, with source parsed into the two-value Source enum. decorate
 * never reads as null, because null or empty comes back as an empty string, and only this class
 * can assign it.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class MemberBrand: BaseBean() {
    var member_id: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var source: Source? = null
    var decorate: String? = null
        get() {
            if (field.isNullOrEmpty()) return ""
            return field
        }
        private set
    var guardian_angel: Boolean = false
    var svga_name: String? = null
    var name: String? = null

    enum class Source {
        GUARDIAN, SWEETHEART,
    }
}

/*
 * Family grade progress; cur_ and up_ fields pair current values with the next-grade figures for
 * experience and member count.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class FamilyGrade : BaseBean() {
    var grade: Int? = null
    var cur_empirical: Int? = null
    var up_empirical: Int? = null
    var fighting_level: Int? = null
    var up_member_count: Int? = null
    var cur_member_count: Int? = null
}

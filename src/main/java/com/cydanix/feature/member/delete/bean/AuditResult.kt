/*
 * Bean for an audit response with a code and an optional error; the nested AuditItem type is not
 * held by any field here.
 */
package com.cydanix.feature.member.delete.bean

import com.torrato.core.common.bean.BaseBean

class AuditResult : BaseBean() {
    var code :Int = 0
    var error :String? = null
    class AuditItem : BaseBean() {
        var content :String? = null
        var result:Boolean = false
        var notice :String? = null
        var title :String? = null
        var url :String? = null
    }
}

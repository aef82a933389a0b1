/*
 * Flat response model with many optional fields that callers read as needed. getErrorDetail
 * reduces the four text fields to one message, and toString renders the whole object as JSON
 * through JsonUtil.
 */
package com.torrato.core.common.api

import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.common.bean.BaseBean
import text.utils.StringUtils

class ApiResult : BaseBean(){
    var code: Int = 0
    var result:String? = null
    var error: String? = null
    var msg: String? = null
    var url: String? = null
    var mode: String? = null
    var source: Int = 0
    var unLockMoney: Int = 0
    var fromPage: String? = null

    var status: String? = null

    var chat_id: String? = null
    var token: String? = null
    var hint: String? = null
    var ok: Boolean = false
    var scene: String? = null
    var rank = 0
    var errcode = 0
    var errmsg: String? = null
    var data: DataBean? = null

    var vip_guide_pop_up=0
    var is_appeal=false
    var appeal_status=-1
    var appeal_title:String?=null
    var appeal_text:String?=null

    var is_cupid:Boolean=false

    var info:String?=null
    var decorate:Boolean=false
    var face:Boolean=false
    var rose_count:Int=0
    var toast:String?=null


    /**
     * Checks toast, then error, then msg, then errmsg, and returns the first for which
     * StringUtils.isNullLiteral is false. For example, if toast fails that check and error is "x",
     * the result is "x"; if all four fail, it returns null.
     */
    fun getErrorDetail(): String? {
        return if (!StringUtils.isNullLiteral(toast)) toast else if (!StringUtils.isNullLiteral(error)) error else if (!StringUtils.isNullLiteral(msg)) msg else if (!StringUtils.isNullLiteral(errmsg)) errmsg else null
    }

    override fun toString(): String {
        return JsonUtil.toJson(this)
    }
}

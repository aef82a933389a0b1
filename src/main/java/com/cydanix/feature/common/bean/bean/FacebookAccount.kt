/*
 * Holds nullable token, gender, nickname, birthday and avatar strings for a Facebook account.
 */
package com.cydanix.feature.common.bean.bean

import com.torrato.core.common.bean.BaseBean

class FacebookAccount:BaseBean() {
    var token:String?=null
    var gender:String?=null
    var nickname:String?=null
    var birthday:String?=null
    var avatar:String?=null
}

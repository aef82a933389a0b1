/*
 * Response model that adds a result string and a message to BaseBean.
 */
package com.torrato.login.email.bean

import com.torrato.core.common.bean.BaseBean

class EmailCaptchaResponse : BaseBean() {
    var result: String? = null
    var msg: String? = null
}

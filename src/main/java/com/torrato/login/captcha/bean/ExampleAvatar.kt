/*
 * Sample avatar holding a url, a resource id defaulting to 0, and a title.
 */
package com.torrato.login.captcha.bean

import com.torrato.core.common.bean.BaseBean

class ExampleAvatar : BaseBean() {
    var url: String? = null
    var resId: Int = 0
    var title: String? = null
}

/*
 * Holds a code and an id, both null until assigned.
 */
package com.torrato.feature.webview.bean

import com.torrato.core.common.bean.BaseBean

class LoginParameter : BaseBean() {
    var code: String? = null
    var id: String? = null
}

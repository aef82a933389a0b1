/*
 * Carries a target url with optional string parameters, both null until set.
 */
package com.torrato.feature.webview.bean

import com.torrato.core.common.bean.BaseBean

class UrlData : BaseBean() {
    var url: String? = null
    var param: Map<String, String>? = null
}

/*
 * Holds two token strings, empty until assigned and never null.
 */
package com.torrato.feature.webview.bean

import com.torrato.core.common.bean.BaseBean

class WebToken : BaseBean() {
    var webUmidToken: String = ""
    var uaToken: String = ""
}

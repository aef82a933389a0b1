/*
 * Login-page settings: a login_page string, a nullable no_daltavia_logo flag that starts as false,
 * and an agreement text color string.
 */
package com.torrato.core.uikit.view.configure_ui.bean

import com.torrato.core.common.bean.BaseBean

class LoginPageConfig : BaseBean() {
    var login_page: String? = null
    var no_daltavia_logo: Boolean? = false
    var agreement_text_color: String? = null
}

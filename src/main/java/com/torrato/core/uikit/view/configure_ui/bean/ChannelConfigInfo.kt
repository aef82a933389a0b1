/*
 * Channel-level configuration with two optional sections: user settings holding an integer
 * age_area, and login-page settings whose slide flag is kept as a string.
 */
package com.torrato.core.uikit.view.configure_ui.bean

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean

@Keep
class ChannelConfigInfo : BaseBean() {
    var user_config: UserConfig? = null
    var login_page: LoginPage? = null

    class UserConfig : BaseBean() {

        var age_area: Int? = null
    }

    class LoginPage : BaseBean() {
        var login_bg_image: String? = null // 登录背景
        var is_slide: String? = null // 是否支持滑动
    }
}

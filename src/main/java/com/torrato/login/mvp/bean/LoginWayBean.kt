/*
 * Describes one login option built from configuration.
 */
package com.torrato.login.mvp.bean

import androidx.annotation.DrawableRes
import cn.com.torrato.login.api.R
import com.torrato.core.common.bean.BaseBean

class LoginWayBean : BaseBean() {
    var name: String? = null

    var type: Int = 5

    var icon: String? = null

    /**
     * Transient, so these two fields are skipped by Java serialization.
     */
    @Transient
    @DrawableRes
    var iconPlaceHolder: Int = R.drawable.login_logo_email

    @Transient
    var fragmentTag: String? = null
}

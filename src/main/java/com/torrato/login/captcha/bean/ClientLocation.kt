/*
 * Holds a client's address parts, coordinates and two display flags; text fields start null,
 * coordinates 0.0, flags false.
 */
package com.torrato.login.captcha.bean

import com.torrato.core.common.bean.BaseBean

/**
 * 客户端位置
 */
class ClientLocation : BaseBean() {

    var province: String? = null
    var city: String? = null
    var district: String? = null
    var street: String? = null
    var country: String? = null

    var latitude = 0.0
    var longitude = 0.0
    var distance: String? = null
    var hide = false
    var refresh = false

}

/*
 * Holds a nullable integer code and a nullable error string, both unset by default.
 */
package com.torrato.feature.login.register.bean

import com.torrato.core.common.bean.BaseBean

class Invitebean : BaseBean(){
    var code : Int? = null
    var error : String? = null
}

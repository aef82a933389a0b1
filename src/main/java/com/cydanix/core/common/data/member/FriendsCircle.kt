/*
 * Open base class, so subclasses inherit its optional list of pictures.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

open class FriendsCircle : BaseBean() {
    @JvmField
    var pictures: ArrayList<Picture>? = null
}

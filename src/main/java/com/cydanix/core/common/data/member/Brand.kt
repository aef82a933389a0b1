/*
 * Three nullable strings describing a brand: decoration, SVGA animation name and title.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class Brand : BaseBean() {
    var decorate: String? = null
    var svga_name: String? = null
    var title: String? = null
}

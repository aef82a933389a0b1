/*
 * Carries a moment's count, its image list and optional text content.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class NewMoment : BaseBean() {
    var count = 0
    var image = arrayListOf<MomentImage>()
    var content: String? = ""

}

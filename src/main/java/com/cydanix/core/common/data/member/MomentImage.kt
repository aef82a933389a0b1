/*
 * Image entry built from a required url; width, height and saveHeight start at 0.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class MomentImage(url: String, ): BaseBean() {
    var url: String = url
    var width = 0
    var height = 0
    var moment_type: String? = null
    var created_at: String? = null
    var saveHeight = 0

}

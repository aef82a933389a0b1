/*
 * Holds a nullable array of guidance number strings, null until assigned.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ABCameraGuidance : BaseBean() {
    var use_guidance_nums: Array<String>? = null
}

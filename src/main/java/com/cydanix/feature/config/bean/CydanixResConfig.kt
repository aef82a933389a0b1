/*
 * Carries two nullable MP4 resource URLs for box crystal effects.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class CydanixResConfig : BaseBean() {
    var cp_box_crystal_mp4_url: String? = null
    var friend_box_crystal_mp4_url: String? = null

}

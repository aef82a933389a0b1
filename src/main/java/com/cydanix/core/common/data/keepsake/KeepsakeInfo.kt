/*
 * Carries one keepsake's gift id with its background, effect and connect image or SVG references.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean

/**
 * Every property has a default (zero or null), so an instance can be built with no arguments.
 */
data class KeepsakeInfo(
    var gift_id: Int = 0,
    var keepsake_bg_img: String? = null,
    var keepsake_bg_svg: String? = null,
    var keepsake_effect_svg: String? = null,
    var keepsake_connect_img: String? = null,
) : BaseBean()

/*
 * Holds the display resources for one keepsake gift, with a nullable gift id and nullable image
 * and svg fields.
 */
package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean

data class KeepsakeRes(
    var gift_id: Int? = null,
    var keepsake_bg_img: String? = null,
    var keepsake_bg_svg: String? = null,
    var keepsake_effect_svg: String? = null,
    var keepsake_effect_img: String? = null,
    var keepsake_connect_img: String? = null,
    var keepsake_nocp_bg_img: String?=null,
    var only_for_cp: Boolean = false,
) : BaseBean()

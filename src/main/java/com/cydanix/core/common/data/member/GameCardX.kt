/*
 * Holds one card's editable, personal and fixed attributes as a mutable data class, so equality,
 * hashing and copy cover every constructor property.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

/**
 * Every property is nullable except desc, so building an instance needs a non-null desc even when
 * all other values are absent.
 */
data class GameCardX(
    var card_id: Int?,
    var edit_bak_color: String?,
    var edit_icon: String?,
    var edit_logo: String?,
    var fixed_area: String?,
    var fixed_grading: ArrayList<String>?,
    var fixed_route: ArrayList<String>?,
    var fixed_style: ArrayList<String>?,
    var fixed_theme: ArrayList<String>?,
    var fixed_role: ArrayList<String>?,
    var fixed_use_goal: ArrayList<String>?,
    var game_icon: String?,
    var id: Int?,
    var nickname: String?,
    var personal_bak_color: String?,
    var personal_icon: String?,
    var personal_logo: String?,
    var pictures: List<PictureX>?,
    var show_logo: String?,
    var text_icon: String?,
    var desc: String
) : BaseBean()

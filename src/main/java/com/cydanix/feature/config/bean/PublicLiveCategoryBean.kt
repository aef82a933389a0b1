/*
 * Describes a live category tag with display assets, sub-tags and a selection flag, and can
 * produce a copy of itself. The copy shares the random room name list but rebuilds sub_tags,
 * copying each sub-tag through its own copy method.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class PublicLiveCategoryBean : BaseBean() {
    var tag_id: Int? = null
    var tag_name: String? = null
    var random_room_name: List<String>? = null//随机房间名
    var logo: String? = null
    var game_icon: String? = null
    var font: String? = null
    var background: String? = null  //背景
    var rank: Int? = null
    var sub_tags: List<PublicLiveSubTagBean>? = null
    var tag_type_id: Int? = null
    var tag_type_name: String? = null

    var mode: Int? = null

    var selected: Boolean? = false //记录当前标签是否选中

    fun copy(): PublicLiveCategoryBean {
        val bean = PublicLiveCategoryBean()
        bean.tag_id = this.tag_id
        bean.tag_name = this.tag_name
        // This is the same list reference, so a change to it shows in both beans.
        bean.random_room_name = this.random_room_name
        bean.logo = this.logo
        bean.game_icon = this.game_icon
        bean.tag_type_id = this.tag_type_id
        bean.tag_type_name = this.tag_type_name
        bean.font = this.font
        bean.background = this.background
        bean.rank = this.rank
        bean.selected = this.selected
        bean.mode = this.mode

        // A null sub_tags becomes an empty list in the copy.
        val tmpSubTags = ArrayList<PublicLiveSubTagBean>()
        this.sub_tags?.forEach {
            tmpSubTags.add(it.copy())
        }

        bean.sub_tags = tmpSubTags
        return bean
    }
}

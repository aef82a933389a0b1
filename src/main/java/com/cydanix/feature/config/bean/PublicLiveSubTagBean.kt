/*
 * Describes a sub-tag group holding a list of IdAndName tags, and copies itself when a category is
 * copied.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class PublicLiveSubTagBean : BaseBean() {
    var show_name: String? = null
    var tags: List<IdAndName>? = null
    var e_type: String? = null
    var multi_num: Int? = null

    fun copy(): PublicLiveSubTagBean {
        val bean = PublicLiveSubTagBean()
        bean.show_name = this.show_name
        bean.e_type = this.e_type
        bean.multi_num = this.multi_num
        // The new list holds the same IdAndName objects, and a null tags list becomes empty.
        val tmpTags = ArrayList<IdAndName>()
        this.tags?.forEach {
            tmpTags.add(it)
        }
        bean.tags = tmpTags
        return bean
    }
}

/*
 * A category label holding a tag name and a tag type name.
 */
package com.cydanix.core.common.data.live

import com.torrato.core.common.bean.BaseBean

class PublicLiveCategoryBean : BaseBean() {
    var tag_name: String?=null
    var tag_type_name: String?=null
}

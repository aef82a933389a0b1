/*
 * Groups a titled list of tags under one id, with an integer label type.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class TagType(
        @JvmField var id: String? = null,
        @JvmField var title: String? = null,
        @JvmField var tags: ArrayList<Tag>? = null,
        @JvmField var labelType: Int = 0
) : BaseBean()

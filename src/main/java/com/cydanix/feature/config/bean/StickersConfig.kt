/*
 * Sticker config holding nullable lists of sticker strings and ColorListBg entries.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

import java.util.ArrayList

class StickersConfig : BaseBean() {
    var stickers_list: ArrayList<String>? = null
    var color_list: ArrayList<ColorListBg>? = null
}

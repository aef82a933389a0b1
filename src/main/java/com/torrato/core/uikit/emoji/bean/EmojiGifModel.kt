/*
 * Holds one page of GIF results as EmojiGif items, plus pagination counts, an offset, a type
 * starting at 1, and a name, member_id and age.
 */
package com.torrato.core.uikit.emoji.bean

import com.torrato.core.common.bean.BaseBean

class EmojiGifModel : BaseBean() {

    var type: Int = 1
    var name: String? = null
    var member_id: String? = null
    var age: Int = 0
    var data: ArrayList<EmojiGif>? = null
    var pagination: Pagination? = null

    class Pagination : BaseBean() {
        var count: Int = 0
        var offset: Int = 0
        var totalCount: Int = 0
        var totalPage: Int = 0
    }
}

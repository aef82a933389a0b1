/*
 * Plain data holder for an entry with its own and parent ids, name, status, level, rank and link.
 */
package com.torrato.core.uikit.emoji.bean

import com.torrato.core.common.bean.BaseBean

class EmojiMomentGifModel : BaseBean() {
    var id: String? = null
    var parent_id: String? = null
    var name: String? = null
    var status: String? = null
    var level: Int = 0
    var rank: Int = 0
    var link: String? = null
}

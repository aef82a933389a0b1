/*
 * Describes a download response: a count plus a list of emoji tabs, each with id, URL, icon and
 * name.
 */
package com.torrato.core.uikit.emoji.bean

import com.torrato.core.common.bean.BaseBean

class EmojiDownloadRes : BaseBean() {
    var count: Int = 0
    var resUrlList: List<EmojiTab>? = null

    class EmojiTab : BaseBean() {
        var id: String? = null
        var url: String? = null
        var icon: String? = null
        var name: String? = ""
    }
}

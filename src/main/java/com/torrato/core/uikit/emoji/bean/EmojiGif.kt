/*
 * Describes one GIF item by id, file size and MD5, with an origin and a thumbnail variant, each
 * giving still and animated GIF or WebP addresses and a size.
 */
package com.torrato.core.uikit.emoji.bean

import com.torrato.core.common.bean.BaseBean

class EmojiGif : BaseBean() {

    var id: String? = null
    var filesize: String? = null
    var md5: String? = null
    var origin: EmojiBaseGif? = null
    var thumb: EmojiBaseGif? = null

    class EmojiBaseGif  : BaseBean(){
        var gif_still: String? = null
        var webp_still: String? = null
        var gif: String? = null
        var webp: String? = null
        /**
         * Width and height start at 180 until a value is set.
         */
        var w: Int = 180
        var h: Int = 180
    }
}

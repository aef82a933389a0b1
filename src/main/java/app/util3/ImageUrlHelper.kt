/*
 * Rewrites image URLs by replacing everything after the first "@" with a size suffix built from
 * width and height. URLs on the image host or with the normal style, unless they contain
 * "checking", get one suffix form. URLs containing "@!checking" get another form with fixed extra
 * parameters. Empty input and all other URLs come back unchanged.
 */
package app.util3

import android.text.TextUtils

/**
 * describe : 图片地址帮助类
 */
object ImageUrlHelper {
    @JvmField
    val TAG = ImageUrlHelper::class.java.simpleName

    @JvmField
    val resizer = Resizer()

    class Resizer {
        // ##############################################################################
        // ************************************* Public *************************************

        /**
         * 裁剪url图片
         *
         * @param url   url地址
         * @param w     宽
         * @param h     高
         * @return 裁剪后的地址
         */
        fun resizeUrl(
            url: String?, w: Int, h: Int
        ): String? {
            if (TextUtils.isEmpty(url)) return url
            val hasImageHost = url?.contains("images.example") ?: false
            val hasNormalStyle =
                url?.contains("@!normal") ?: false
            if (url != null && (hasImageHost || hasNormalStyle)) {
                // 自定义
                val needCustomUrl =
                    !url.contains("checking")
                if (needCustomUrl) {
                    val atList = lastPart(url.split(Regex("@")))
                    if (atList.isNotEmpty()) {
                        val atList0 = atList[0]
                        return if (h > 0) {
                            "$atList0@1c_1e_${if (w > 0) "${w}w_" else ""}${h}h"
                        } else {
                            "$atList0${if (w > 0) "@${w}w" else ""}"
                        }
                    }
                }
                // Reached when the URL contains "checking", or when the branch above found no
                // non-empty parts.
                if (url.contains("@!checking")) {
                    val atList = lastPart(url.split(Regex("@")))
                    val atList0 = atList[0]
                    return if (h > 0) {
                        "$atList0@${if (w > 0) "${w}w_" else ""}${h}h_1e_1c_25-25bl"
                    } else {
                        "$atList0@${if (w > 0) "${w}w_" else ""}1e_1c_25-25bl"
                    }
                }
            }
            return url
        }

        // Drops the trailing empty strings that split yields after a trailing "@". For example,
        // ["a", "b", "", ""] gives ["a", "b"], because the first non-empty element seen going
        // backwards sits at index 1. Input where every element is empty gives an empty list.
        private fun lastPart(list: List<String>): List<String> {
            return if (list.isEmpty()) {
                emptyList()
            } else {
                val iterator = list.listIterator(list.size)
                while (iterator.hasPrevious()) {
                    if (iterator.previous().isNotEmpty()) {
                        return list.slice(0..iterator.nextIndex() step 1)
                    }
                }
                emptyList()
            }
        }
    }
}

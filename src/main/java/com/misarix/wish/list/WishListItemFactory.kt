/*
 * Turns a WishBean into a list row model, picking the valid or invalid subclass from isValid and
 * copying the display fields. A null bean yields null.
 */
package com.misarix.wish.list

import com.misarix.wish.WishBean
import com.torrato.base.common.utils.DateUtils

object WishListItemFactory {
    fun create(bean: WishBean?): WishListItem? {
        val item: WishListItem? = when {
            bean != null && bean.isValid -> {
                ValidWishListItem()
            }

            bean != null -> {
                InvalidWishListItem()
            }

            else -> null
        }

        if (item != null && bean != null) {
            // The 1000L multiplier turns the seconds into milliseconds as a Long; for example,
            // 1,000 s becomes 1,000,000 ms before it is formatted as month-day hour:minute.
            item.time =
                DateUtils.formatTimestamp(bean.createdUnix * 1000L, "MM-dd HH:mm")
            item.content = bean.content
            item.id = bean.id
            // Only the first image URL is kept, or null when there is no list or it is empty.
            item.imageUrl = bean.imageUrls?.firstOrNull()
            item.totalLikeCount = bean.totalLikeCount
            item.newlyLikeCount = bean.newlyLikeCount
        }
        return item
    }
}

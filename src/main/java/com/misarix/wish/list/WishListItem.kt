/*
 * Base row model holding the fields WishListItemFactory copies from a WishBean; the subclasses
 * supply only the item type.
 */
package com.misarix.wish.list

import hint.BaseBean2 as UiBean

abstract class WishListItem : UiBean() {

    /**
     * id
     */
    var id: Long = 0

    var time: String? = null

    var imageUrl: String? = null

    var content: String? = null

    var totalLikeCount: Int = 0

    var newlyLikeCount: Int = 0
}

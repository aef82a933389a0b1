package com.misarix.wish.list

/**
 * itemType 3 marks a wish whose isValid is false.
 */
class InvalidWishListItem : WishListItem() {
    override val itemType: Int
        get() = 3
}

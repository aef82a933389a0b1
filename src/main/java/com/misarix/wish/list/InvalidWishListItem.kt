/*
 * Row model for a wish whose bean is not valid, reporting view type 3.
 */
package com.misarix.wish.list

class InvalidWishListItem : WishListItem() {
    override fun getItemType(): Int = 3
}

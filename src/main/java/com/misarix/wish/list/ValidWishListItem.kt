/*
 * Row model for a valid wish, reporting view type 2.
 */
package com.misarix.wish.list

class ValidWishListItem : WishListItem() {
    override fun getItemType(): Int = 2
}

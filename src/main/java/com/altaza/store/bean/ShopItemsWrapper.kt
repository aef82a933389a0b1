/*
 * Serializable holder of a nullable, mutable list of shop store items.
 */
package com.altaza.store.bean

import java.io.Serializable

class ShopItemsWrapper : Serializable {
    val item: MutableList<ShopStoreItem>? = null
}

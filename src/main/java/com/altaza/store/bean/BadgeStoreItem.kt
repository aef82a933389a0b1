/*
 * Store item extended with a backpack item id, read from backpack_item_id.
 */
package com.altaza.store.bean

import com.google.gson.annotations.SerializedName

class BadgeStoreItem : StoreItem() {
    @SerializedName("backpack_item_id")
    var backpackItemId: Int = 0
}

/*
 * Store item that adds an item count, read from item_count.
 */
package com.altaza.store.bean

import com.google.gson.annotations.SerializedName

class StoreCountItem : StoreItem() {
    @SerializedName("item_count")
    var itemCount: Int = 0
}

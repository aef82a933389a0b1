package com.altaza.store.bean

import com.google.gson.annotations.SerializedName as FieldKey

class StoreCountItem : StoreItem() {
    /**
     * Mapped from the snake_case key; defaults to zero when absent.
     */
    @FieldKey("item_count")
    var itemCount: Int = 0
}

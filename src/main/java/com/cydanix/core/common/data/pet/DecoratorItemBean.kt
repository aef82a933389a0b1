/*
 * Holds the id of one worn item, read from the item_id key and read-only outside the class.
 */
package com.cydanix.core.common.data.pet

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class DecoratorItemBean : BaseBean() {
    @SerializedName("item_id")
    var itemId: Int = 0
        private set
}

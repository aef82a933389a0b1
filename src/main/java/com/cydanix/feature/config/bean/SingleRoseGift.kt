/*
 * Nullable rose gift id and price; unlike the other beans, not a BaseBean.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class SingleRoseGift(
    var id: Int?,
    var price: Int?
)

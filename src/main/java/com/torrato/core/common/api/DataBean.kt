/*
 * Payload model that carries a single nullable jump_url string.
 */
package com.torrato.core.common.api

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean

@Keep
class DataBean : BaseBean() {
    var jump_url: String? = null
}

/*
 * Carries named BaseBean results in a map that may be null.
 */
package com.torrato.mvvm

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean

@Keep
class ZipResponse(
    var zipMap: Map<String, BaseBean>? = null,
)

/*
 * Holds click count limits of 10 and 4 by default; both are nullable.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class HeartMatchCount {
    var max_click_count: Int? = 10
    var show_guide_click_count: Int? = 4
}

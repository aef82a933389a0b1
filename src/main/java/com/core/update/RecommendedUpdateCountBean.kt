/*
 * Keep-annotated data class holding a count and a time string, which default to zero and empty.
 */
package com.core.update

import androidx.annotation.Keep

@Keep
data class RecommendedUpdateCountBean(
    var count: Int = 0,
    var time: String? = ""
)

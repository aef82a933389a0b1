/*
 * Bean holding a single read-only mood value that defaults to zero.
 */
package com.altaza.store.bean

import com.torrato.core.common.bean.BaseBean

class Property : BaseBean() {
    // 心情值
    val mood: Int = 0
}

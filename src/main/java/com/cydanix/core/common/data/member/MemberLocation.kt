/*
 * Location record filled from JSON: ids and names as nullable strings, plus coordinates that stay
 * 0.0 when the response omits them.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class MemberLocation : BaseBean() {
    @JvmField
    var province_id: String? = null
    @JvmField
    var city_id: String? = null
    @JvmField
    var province: String? = null

    @JvmField
    var city: String? = null

    // 区
    @JvmField
    var district: String? = null

    // 纬度
    @JvmField
    var latitude: Double = 0.0

    // 经度
    @JvmField
    var longitude: Double = 0.0
}

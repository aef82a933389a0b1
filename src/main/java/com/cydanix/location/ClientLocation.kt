/*
 * Holds a client's province, city and district, each nullable.
 */
package com.cydanix.location

import com.torrato.core.common.bean.BaseBean

class ClientLocation : BaseBean() {
    var province: String? = null
    var city: String? = null
    var district: String? = null

}

/*
 * Holds one category's product listing, the body type that listProducts returns; products and
 * pay_methods stay null until set.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

class ProductWrapper : BaseBean() {
    var category: String? = null
    var products: ArrayList<Product>? = null
    var id: Int? = null
    var first_pay: Boolean? = null
    var coin_count: Long? = null
    /**
     * default_pay_method is a separate String, so nothing here ties it to an entry of pay_methods.
     */
    var pay_methods: Array<String>? = null
    var default_pay_method: String? = null
}

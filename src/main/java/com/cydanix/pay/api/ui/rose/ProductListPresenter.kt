/*
 * Presenter contract for loading products; a call with no arguments uses category "default" and
 * skuType 0.
 */
package com.cydanix.pay.api.ui.rose

interface ProductListPresenter {
    fun loadProducts(category: String? = "default", skuType: Int? = 0)
}

/*
 * Callback for a product tile to report the tapped product, which may be null.
 */
package com.cydanix.pay.api.ui.rose.adapter

import com.cydanix.pay.api.bean.Product

interface ProductSelectListener {
    fun onItemSelected(product: Product?)
}

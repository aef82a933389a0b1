/*
 * Callback through which a product row reports the product the user tapped.
 */
package com.cydanix.pay.api.ui.coin.adapter

import com.cydanix.pay.api.bean.Product

interface ItemSelectedListener {
    fun onItemSelected(product: Product?)
}

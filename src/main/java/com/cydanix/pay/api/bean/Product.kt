/*
 * Describes one purchasable product, listed inside ProductWrapper.products; plain sku fields sit
 * beside googlePrice fields, with badge and image in the nested Data.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

class Product : BaseBean() {

	var data: Data? = null

	var default: Boolean = false
	var id: String? = null
	var price: String? = null
	/*价值展示*/
	var payment_dollar: String? = null
	/**
	 * The three counts are non-null and start at 0, so an unset count reads as zero.
	 */
	var sku_count: Int = 0
	var present_count: Int = 0
	var present_card_count: Int = 0
	var desc: String? = null
	var extra: String? = null
	var product_extra: String? = null
	var first_pay = 0 // 0: 不是首冲ID  1: 是首冲Id
	var googlePrice: String? = null
    var googleInitPrice: String? = null
    var googlePriceCurrencyCode: String? = null
    /**
     * Unlike the Int counts, this starts null, so an unset amount stays distinguishable from zero.
     */
    var googlePriceAmountMicros: Long? = null
	var name: String? = null
	var sku_type: Int = 0

	class Data : BaseBean() {
		var badge: String? = null
		var image: String? = null
	}
}

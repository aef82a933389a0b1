package com.cydanix.pay.api.repository

import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.cydanix.pay.api.bean.ProductWrapper

/**
 * 描述: Google 支付 接口
 */
interface GooglePayRepository {

    /**
     * 创建google pay订单
     */
    fun createGooglePayOrder(
            productId: String, payPrice: String?, priceAmountMicros: Long?, priceCurrencyCode: String?, scene: String?,
            boxCategoryId: Int? = null, productExtra: String?,
            callback: (success: Boolean, errCode: Int, data: BillingProduct?) -> Unit
    )

    /**
     * 商品列表
     */
    fun listProducts(category: String?, skuType: String?, callback: (success: Boolean, errCode: String?, data: ProductWrapper?) -> Unit)

    /**
     * 查询支付结果
     */
    fun reportPayResult(
            localPurchase: LocalPurchase?, billingProduct: BillingProduct, attemptRetry: Int, payResultCode: Int? = null,
            callback: (success: Boolean, errCode: Int, data: BillingPayResult?) -> Unit
    )


    /**
     * 消耗google支付订单
     */
    fun consumeGooglePay(googlePayId: String, callback: (isSuccess: Boolean) -> Unit)


}

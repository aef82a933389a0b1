package com.cydanix.pay.api.repository

import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.torrato.core.common.api.ResponseBaseBean
import com.cydanix.pay.api.bean.ProductWrapper
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 描述: Google pay 接口
 */
interface GooglePayApi {
    /**
     * 创建Google Play 订单
     */
    @POST("pays/v1/google_pay")
    @FormUrlEncoded
    fun createGooglePayOrder(
            @Field("product_id") productId: String,
            @Field("pay_price") payPrice: String,
            // sku 的近似价格（micros）；
            @Field("price_amount_micros") priceAmountMicros: Long?,
            // sku 的近似价格的货币代码；
            @Field("price_currency_code") priceCurrencyCode: String,
            // 支付场景
            @Field("scene") scene: String,
            // category_id 需要
            @Field("box_category_id") boxCategoryId: Int?,
            @Field("product_extra") productExtra: String
    ): Call<ResponseBaseBean<BillingProduct>>

    /**
     * 二次上报Google Play 订单
     */
    @POST("pays/v1/google_pay_result")
    @FormUrlEncoded
    fun queryPayResult(
            @Field("product_id") productId: String,           // 商品ID
            @Field("pay_price") payPrice: String,             // 支付价格
            @Field("out_trade_no") outTradeNo: String,        // 订单号
            @Field("google_pay_id") googlePayId: String,      // GooglePayID
            @Field("google_pay_token") googlePayToken: String,          // GooglePay Token
            @Field("google_pay_product_id") googlePayProductId: String, // GooglePay 商品ID
            @Field("retry") retry: Int?,
            @Field("pay_result_code") payResultCode: Int?     // 支付结果码

    ): Call<ResponseBaseBean<BillingPayResult>>


    /**
     * 商品列表
     */
    @GET("products/v1/list")
    fun listProducts(@Query("category") category: String, @Query("sku_type") skuType: String): Call<ResponseBaseBean<ProductWrapper>>

    /**
     * 消耗Google订单
     */
    @POST("pays/v1/google_pay_consume")
    @FormUrlEncoded
    fun consumeGooglePay(@Field("google_pay_id") googlePayId: String): Call<ResponseBaseBean<Any>>


}

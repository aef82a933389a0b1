package com.cydanix.pay.api.analysus

/**
 * 漏斗入口
 */
enum class PaySkuEvent(val value: String, val valueCn: String) {

    /**
     * 双首充弹窗
     */
    SKU_DOUBLE_DISCOUNT_POP("double_discount_pop", "双首充弹窗"),

    /**
     * 半屏购买弹窗
     */
    SKU_BUY_COINS_HALF_POP("buy_coins_half_pop", "半屏购买弹窗"),

    /**
     * 其他半屏购买弹窗
     */
    SKU_OTHER_BUY_COINS_HALF_POP("other_buy_coins_half_pop", "其他半屏购买弹窗"),

    /**
     * 金币购买页
     */
    SKU_BUY_COINS_PAGE("buy_coins_page", "金币购买页"),

    /**
     * 补单流程
     */
    SKU_PAY_RETRY_MANAGER("pay_retry_manager", "补单流程"),

    /**
     * 充值活动
     */
    SKU_PAY_ACTIVITY_MANAGER("pay_activity_manager", "充值活动")
}

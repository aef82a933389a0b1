/*
 * Models one consumption record whose five fields, including gift_price, are nullable Strings left
 * null until set.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

/**
 * 描述: 消费记录模型
 */
class PayConsumeRecord : BaseBean() {
    var id: String? = null
    var created_at_date: String? = null
    var desc: String? = null
    var gift_id: String? = null
    var gift_price: String? = null
}

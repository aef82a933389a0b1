/*
 * Holds a nullable list of consumption records, null until assigned.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

/**
 * 描述: 消费记录
 */
class ConsumeWrapper:BaseBean() {
    var consume_asset_list: List<PayConsumeRecord>? = null
}

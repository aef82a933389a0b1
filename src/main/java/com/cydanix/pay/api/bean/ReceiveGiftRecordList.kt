/*
 * Wraps a nullable list of received-gift records, null until assigned.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

class ReceiveGiftRecordList : BaseBean() {
    var record_list: List<ReceiveGiftRecord>? = null
}

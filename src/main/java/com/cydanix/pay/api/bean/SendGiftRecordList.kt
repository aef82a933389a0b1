/*
 * Wraps a nullable list of sent-gift records, null until assigned.
 */
package com.cydanix.pay.api.bean

import com.torrato.core.common.bean.BaseBean

class SendGiftRecordList : BaseBean() {
    var record_list: List<SendGiftRecord>? = null
}

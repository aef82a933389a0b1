/*
 * Timing record for one message: its type plus nullable timestamps and send duration, all null
 * until set.
 */
package com.torrato.core.wss.bean

import com.torrato.core.common.bean.BaseBean

class WssMessageReportBean : BaseBean() {

    var msgType: String? = null

    var recordTime: Long? = null

    var receiveTime: Long? = null

    var sendTime: Long? = null

    var sendDuration: Long? = null

}

/*
 * Message bean that can be serialized and compared, and exposes an optional creation date.
 */
package com.cydanix.msg.msg_common.msg

import java.io.Serializable
import java.util.Date

interface IMsgBean : Serializable, Comparable<IMsgBean> {


    val createdAt: Date?
}

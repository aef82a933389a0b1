/*
 * An empty bean that serves as the type of a message's status.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class MsgStatus : BaseBean()

/*
 * A generic holder whose data field carries the inner payload and stays null until set.
 */
package com.cydanix.msg.pet.bean

import com.torrato.core.common.bean.BaseBean

/**
 * The pet chat endpoints wrap their payload once more under "data".
 */
class ChatDataWrapper<T> : BaseBean() {
    var data: T? = null
}

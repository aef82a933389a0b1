/*
 * Wraps a nullable list of square chat messages in one bean.
 */
package com.altaza.square.chat.bean

import com.torrato.core.common.bean.BaseBean

class SquareMessageHistroyBean : BaseBean() {
    var items:List<SquareChatBean>? = null
}

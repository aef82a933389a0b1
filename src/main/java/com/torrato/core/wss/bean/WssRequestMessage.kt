/*
 * Pairs an outgoing payload with a retry counter and a needRetry flag, which default to 0 and
 * false.
 */
package com.torrato.core.wss.bean

import com.torrato.core.common.bean.BaseBean

class WssRequestMessage<T>(var msg: T, var retryCount: Int = 0, var needRetry: Boolean = false) : BaseBean()

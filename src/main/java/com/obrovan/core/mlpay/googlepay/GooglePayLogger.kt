package com.obrovan.core.mlpay.googlepay

import app.log.LoggerFactory

/**
 * Single shared logger for the googlepay module, keyed by its module path.
 */
object GooglePayLogger {

    @JvmField
    val logger = LoggerFactory.getLogger("core:mlpay:googlepay")

}

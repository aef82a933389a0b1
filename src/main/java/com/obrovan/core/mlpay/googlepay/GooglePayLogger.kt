/*
 * Holds the one shared logger, tagged for this Google Pay module.
 */
package com.obrovan.core.mlpay.googlepay

import app.log3.LogFacade

object GooglePayLogger {

    @JvmField
    val logger = LogFacade.createLogger("core:mlpay:googlepay")

}

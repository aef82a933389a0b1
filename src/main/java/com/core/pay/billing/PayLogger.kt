@file:JvmName("PayLogger")

package com.core.pay.billing

import app.log3.LogFacade
import logging.Logger2

/**
 * One shared logger tagged core-pay for the whole billing package.
 */
val logger: Logger2 = LogFacade.createLogger("core-pay")

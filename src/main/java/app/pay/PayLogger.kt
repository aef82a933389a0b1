package app.pay

import app.log.Logger
import app.log.LoggerFactory

internal object PayLogger {
    val LOGGER: Logger = LoggerFactory.create("core:mlpay:api")
}

/*
 * Holds one mutable process-wide Config and a single billing pay service provider.
 */
package settings2

import app.pay2.BillingPayServiceProvider
import app.pay2.PayServiceProvider

object AppConfig {
    var config = Config()

    val defaultModule: PayServiceProvider = BillingPayServiceProvider()

    data class Config(var debug: Boolean = false)
}

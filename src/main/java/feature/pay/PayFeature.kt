/*
 * Holds one pay-feature logger, created when the object is first loaded.
 */
package feature.pay

import app.log3.LogFacade

object PayFeature {
    val payApi = LogFacade.createLogger("feature:pay-api")
}

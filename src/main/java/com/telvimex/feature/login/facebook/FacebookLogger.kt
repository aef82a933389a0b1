/*
 * Shared logger for the Facebook login code in this package.
 */
package com.telvimex.feature.login.facebook

import app.log3.LogFacade

object FacebookLogger {
    val logger = LogFacade.createLogger("feature:login:login-facebook")
}

/*
 * Package-wide logger that GoogleSignInManager writes its sign-in log lines through.
 */
package app.login.google

import app.log3.LogFacade

val logger = LogFacade.createLogger("feature:login:login-google")

/*
 * Holds one navigation step of the account-deletion audit, which leads to the /account/logout
 * route.
 */
package audit

import app.router.Router
import app.router.route.Route2

/**
 * The account-deletion audit status (`/settings/auditStatus`, asked for by the web page's
 * goLogoutAccount): the member confirms the deletion with a code sent to the bound phone.
 */
object AuDitStausUtils {

    fun gotoPhoneAuthentication(route: Route2?) = Router.navigate2("/account/logout")
}

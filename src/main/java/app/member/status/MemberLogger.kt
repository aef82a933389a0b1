/*
 * Top-level logger tagged feature:member-status, which MemberStatusManager writes to.
 */
package app.member.status

import app.log3.LogFacade

val LOGGER = LogFacade.createLogger("feature:member-status")

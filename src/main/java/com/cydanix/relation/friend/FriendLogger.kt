/*
 * Provides the single logger, tagged member::friend, that the friend package writes through.
 */
package com.cydanix.relation.friend

import app.log3.LogFacade
import app.log3.LogPrinter

val friendLogger: LogPrinter = LogFacade.createLogger("member::friend")

/*
 * Holds one shared logger created under the msg::pet tag.
 */
package com.cydanix.msg.pet

import androidx.annotation.RestrictTo
import app.log3.LogFacade
import app.log3.LogPrinter

object PetTags {
    @RestrictTo
    val petTag: LogPrinter = LogFacade.createLogger("msg::pet")
}

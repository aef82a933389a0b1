/*
 * Provides the shared logger for wish code, tagged "moment:wish".
 */
package com.misarix.wish

import androidx.annotation.RestrictTo
import app.log3.LogFacade
import app.log3.LogPrinter

object WishTopics {

    @JvmField
    @RestrictTo
    val topic: LogPrinter = LogFacade.createLogger("moment:wish")

}

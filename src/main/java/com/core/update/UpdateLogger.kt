@file:JvmName("UpdateLogger")

package com.core.update

import app.log3.LogFacade
import logging.Logger2

/**
 * Shared logger tagged core-update for the update package.
 */
val logger: Logger2 = LogFacade.createLogger("core-update")

/*
 * Shared logger for this input package, tagged for message input.
 */
package com.altaza.core.uikit.input

import app.log3.LogFacade

val LOG = LogFacade.createLogger("msg:input")

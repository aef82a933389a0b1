package com.obrovan.core.analysis.service.firebase

import app.event.handler.EventHandler

/**
 * Handles events as an EventHandler and keeps per-user properties between login and logout.
 */
interface LoginService : EventHandler {
    fun login(properties: Map<String, Any?>?, callback: ((idString: String?) -> Unit)?)

    fun logout()
}

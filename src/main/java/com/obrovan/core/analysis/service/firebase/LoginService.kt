package com.obrovan.core.analysis.service.firebase

import app.event.handler.EventHandler
import service.base.Service2
import service.locator.ServiceLocator

/**
 * Handles events as an EventHandler and keeps per-user properties between login and logout.
 */
interface LoginService : EventHandler, Service2 {
    fun login(properties: Map<String, Any?>?, callback: ((idString: String?) -> Unit)?)

    fun logout()

    /** Hands this service out as the app's LoginService (ServiceLocator.getService). */
    fun register() = ServiceLocator.register(this)
}

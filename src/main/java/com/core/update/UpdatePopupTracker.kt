/*
 * Sends popup expose and click events to the event handler found for LoginService in the service
 * locator. Both methods use the title as the popup type and set attachment_id through putNullVal.
 */
package com.core.update

import androidx.annotation.RestrictTo

import app.event.handler.EventHandler

import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService

import service.locator.ServiceLocator

@RestrictTo
object UpdatePopupTracker {
    /**
     * When the locator returns no handler, nothing is sent and the click is silently dropped.
     */
    fun trackPopupClick(title: String, buttonContent:String) {
        val eventHandler: EventHandler? = ServiceLocator.getService(LoginService::class.java)
        eventHandler?.handleEvent(
            Event("popup_click")
            .put("\$title", title)
            .put("popup_type", title)
                .put("button_content", buttonContent)
            .putNullVal("attachment_id", "")
        )
    }

    /**
     * Uses the same lookup and the same event fields as a click, but without the button content.
     */
    fun trackPopupExpose(title: String) {
        val eventHandler: EventHandler? = ServiceLocator.getService(LoginService::class.java)
        eventHandler?.handleEvent(Event("popup_expose")
            .put("\$title", title)
            .put("popup_type", title)
            .putNullVal("attachment_id", ""))
    }
}

/*
 * Reports notification events to analytics: each method builds a "push_action" Event with the
 * title, the notify id, an empty attachment_id and an action word, then hands it to the
 * LoginService from ServiceLocator.
 */
package com.cydanix.msg.msg_api.utils

import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import service.locator.ServiceLocator

object PushActionTracker {

    /**
     * The three methods differ only in the $element_content value: "click", "receive" or "show".
     */
    fun trackPushClick(title: String, notifyId: String) {
        val event = Event("push_action")
            .put("\$title", title)
            .put("\$element_content", "click")
            .putNullVal("attachment_id","")
            .put("notify_id", notifyId)
        // When no LoginService is registered, the safe call skips it and the event is dropped
        // without error.
        val loginSvc = ServiceLocator.getService(LoginService::class.java)
        loginSvc?.handleEvent(event)
    }

    fun trackPushReceive(title: String, notifyId: String) {
        val event = Event("push_action")
            .put("\$title", title)
            .put("\$element_content", "receive")
            .putNullVal("attachment_id","")
            .put("notify_id", notifyId)
        val loginSvc = ServiceLocator.getService(LoginService::class.java)
        loginSvc?.handleEvent(event)
    }

    fun trackPushShow(title: String, notifyId: String) {
        val event = Event("push_action")
            .put("\$title", title)
            .put("\$element_content", "show")
            .putNullVal("attachment_id","")
            .put("notify_id", notifyId)
        val loginSvc = ServiceLocator.getService(LoginService::class.java)
        loginSvc?.handleEvent(event)
    }
}

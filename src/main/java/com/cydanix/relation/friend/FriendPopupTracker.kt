/*
 * Sends analytics events for a friend popup: popup_expose when it is shown and popup_click, typed
 * as accept, when it is clicked. Both look up LoginService through ServiceLocator and send nothing
 * if it is absent. The popup title is the only field that varies; the rest are constants.
 */
package com.cydanix.relation.friend

import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import service.locator.ServiceLocator

object FriendPopupTracker {

    fun trackPopupAccept(title: String) {
        ServiceLocator.getService(LoginService::class.java)?.let {
            val track = Event("popup_click").put("\$title", title)
                .put("popup_type", "accept")
                .put("button_content", "")
                .put("attachment_id", "")
            it.handleEvent(track)
        }
    }

    fun trackPopupExpose(title: String) {
        ServiceLocator.getService(LoginService::class.java)?.let {
            val track = Event("popup_expose").put("\$title", title)
                .put("popup_type", "accept")
                .put("attachment_id", "")
            it.handleEvent(track)
        }
    }
}

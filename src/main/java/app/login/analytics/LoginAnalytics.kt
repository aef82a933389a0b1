/*
 * Sends login-screen analytics. Each method builds an Event whose keys begin with a literal $ and
 * passes it to the handler registered for LoginService in ServiceLocator. When no handler is
 * registered, the event is dropped.
 */
package app.login.analytics

import app.event.handler.EventHandler
import service.locator.ServiceLocator
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService

object LoginAnalytics {
    fun trackPageView(title: String) {
        val event = Event("meowme_page_view").put("\$title", title)
        val handler: EventHandler? =
            ServiceLocator.get(
                LoginService::class.java
            )
        handler?.handleEvent(event)
    }

    fun trackLoginClick(title: String, element_content: String) {
        val event = Event("login_register_click").put("\$title", title)
            .put("\$element_content", element_content)
        val handler: EventHandler? =
            ServiceLocator.get(
                LoginService::class.java
            )
        handler?.handleEvent(event)
    }
}

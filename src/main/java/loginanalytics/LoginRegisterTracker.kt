package loginanalytics

import com.obrovan.core.analysis.event.Event
import service.locator.ServiceLocator

/**
 * Clicks on the login and registration pages (the tag page among them), sent as one event through
 * the app's registered event reporter.
 */
object LoginRegisterTracker {
    fun trackLoginRegisterClick(page: String, element: String) {
        ServiceLocator.eventReporter()?.report(null, Event("login_register_click"), mapOf("page" to page, "element" to element))
    }
}

/*
 * Analytics event recording a clicked element, with an optional title attached only when
 * non-blank.
 */
package app.analytics4

import com.obrovan.core.analysis.event.Event

class AppClickEvent(title: String?, element: String) : Event("AppClickEvent") {

    init {
        if (!title.isNullOrBlank()) {
            //记录title
            put("\$title", title)
        }
        put("AppClickEvent", element)
    }
}

/*
 * Fills a push_action analytics event with content type new_recall and action type click, for
 * home_page pushes.
 */
package com.cydanix.home

import com.obrovan.core.analysis.event.Event as SensorsEventProperties

object PushNewRecallTracker : Function1<SensorsEventProperties, Unit> {
    override fun invoke(properties: SensorsEventProperties) {
        properties.put("push_content_type", "new_recall")
        properties.put("push_action_type", "click")
    }
}

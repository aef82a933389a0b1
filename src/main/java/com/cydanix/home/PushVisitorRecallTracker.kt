/*
 * Fills a push_action analytics event with content type visitor_recall and action type click.
 */
package com.cydanix.home

import com.obrovan.core.analysis.event.Event as SensorsEventProperties

object PushVisitorRecallTracker : Function1<SensorsEventProperties, Unit> {
    override fun invoke(properties: SensorsEventProperties) {
        properties.put("push_content_type", "visitor_recall")
        properties.put("push_action_type", "click")
    }
}

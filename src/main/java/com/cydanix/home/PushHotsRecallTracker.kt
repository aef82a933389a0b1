/*
 * Fills a push_action analytics event with content type hots_recall and action type click.
 */
package com.cydanix.home

import com.obrovan.core.analysis.event.Event as SensorsEventProperties

object PushHotsRecallTracker : Function1<SensorsEventProperties, Unit> {
    override fun invoke(properties: SensorsEventProperties) {
        properties.put("push_content_type", "hots_recall")
        properties.put("push_action_type", "click")
    }
}

/*
 * Fills a push_action analytics event with content type friend_page and action type click.
 */
package com.cydanix.home

import com.obrovan.core.analysis.event.Event as SensorsEventProperties

object PushFriendPageTracker : Function1<SensorsEventProperties, Unit> {
    override fun invoke(properties: SensorsEventProperties) {
        properties.put("push_content_type", "friend_page")
        properties.put("push_action_type", "click")
    }
}

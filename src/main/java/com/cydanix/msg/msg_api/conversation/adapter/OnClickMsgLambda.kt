/*
 * Fills an analytics Event with two fixed properties: $element_content set to prologue_button and
 * $title set to msg_detail_page.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import com.obrovan.core.analysis.event.Event

import kotlin.jvm.internal.Lambda

internal object OnClickMsgLambda : Lambda<Unit>(1), Function1<Event, Unit> {
    override fun invoke(
        sensorsEvent: Event
    ) {
        sensorsEvent.put("\$element_content", "prologue_button")
        sensorsEvent.put("\$title", "msg_detail_page")
    }
}

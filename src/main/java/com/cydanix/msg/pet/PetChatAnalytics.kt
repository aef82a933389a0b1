/*
 * Sends pet-chat click events to analytics: each method looks up LoginService through
 * ServiceLocator and passes it a mutual_click_template Event tagged pet_chat, with the clicked
 * content and two ids; if the lookup returns null, nothing is sent.
 */
package com.cydanix.msg.pet

import androidx.annotation.RestrictTo
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import service.locator.ServiceLocator

@RestrictTo
internal object PetChatAnalytics {
  fun trackMutualClick(content: String, sendId: String, msgId: String) {
    (ServiceLocator.getService(LoginService::class.java))
      ?.handleEvent(
        Event("mutual_click_template")
          .put("\$title", "pet_chat")
          .put("\$element_content", content)
          .put("mutual_object_ID", sendId)
          .put("attachment_id", msgId)
      )
  }

  /**
   * Sends the same event as trackMutualClick, except that mutual_object_ID is stored as an Int,
   * not a String.
   */
  fun trackMutualClickById(content: String, sendId: Int, attachmentId: String) {
    (ServiceLocator.getService(LoginService::class.java))
      ?.handleEvent(
        Event("mutual_click_template")
          .put("\$title", "pet_chat")
          .put("\$element_content", content)
          .put("mutual_object_ID", sendId)
          .put("attachment_id", attachmentId)
      )
  }
}

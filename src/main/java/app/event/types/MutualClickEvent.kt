/*
 * Click event under the mutual_click_template name that writes all six constructor arguments as
 * properties when it is built. Any argument left out is passed to put as null.
 */
package app.event.types

import com.obrovan.core.analysis.event.Event

class MutualClickEvent(
    mutualObjectId: String? = null,
    mutualObjectType: String? = null,
    mutualClickType: String? = null,
    attachmentId: String? = null,
    memberAttachmentId: String? = null,
    elementContent: String? = null
) : Event("mutual_click_template") {
    init {
        put("mutual_object_ID", mutualObjectId)
        put("mutual_object_type", mutualObjectType)
        put("mutual_click_type", mutualClickType)
        put("member_attachment_id", memberAttachmentId)
        put("attachment_id", attachmentId)
        // The backslash escapes the dollar sign, so the key is the literal $element_content and
        // not a string template.
        put("\$element_content", elementContent)
    }
}

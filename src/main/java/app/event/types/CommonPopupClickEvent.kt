/*
 * Popup click event that records the pressed button's text and returns itself. Call it before
 * setPopupType, because that setter returns the base type.
 */
package app.event.types

class CommonPopupClickEvent : CommonPopupEvent("common_popup_click") {
    fun setPopupButtonContent(content: String?): CommonPopupClickEvent {
        this.properties.put("common_popup_button_content", content)
        return this
    }
}

/*
 * Popup exposure event that uses the popup-type setter from its base class.
 */
package app.event.types

class CommonPopupExposeEvent : CommonPopupEvent("common_popup_expose")

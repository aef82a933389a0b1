/*
 * Popup placements, each carrying a lowercase string as its value.
 */
package com.obrovan.core.analysis.constant

enum class PopupPosition(val value: String) {
    TOP("top"),
    CENTER("center"),
    BOTTOM("bottom")
}

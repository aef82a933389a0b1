/*
 * Lets the floating banner forward a tap to its hosted content fragment.
 */
package com.altaza.cocos.home.top

interface OnTopClickListener {
    fun onClick()
}

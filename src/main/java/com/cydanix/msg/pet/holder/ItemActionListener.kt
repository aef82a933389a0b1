/*
 * Every method has an empty default, and isEnabled defaults to true, so a holder overrides only
 * the callbacks it needs.
 */
package com.cydanix.msg.pet.holder

/**
 * A row told of its view's life in the list: onCancel when the view is attached, onStop when it is
 * detached. A row that is not enabled is not told.
 */
interface ItemActionListener {
    fun onStart() {}

    fun isEnabled(): Boolean = true

    fun onStop() {}

    fun onCancel() {}
}

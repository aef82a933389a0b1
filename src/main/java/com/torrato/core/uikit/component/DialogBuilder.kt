/*
 * Declares what a dialog builder provides: texts, buttons with optional click callbacks, cancel
 * behaviour, and cancel, dismiss and show callbacks.
 */
package com.torrato.core.uikit.component

interface DialogBuilder {

    fun setTitle(title: String)
    fun setMessage(message: CharSequence)
    fun setSubtitle(subtitle: String)
    fun setNeutralButtonText(text: String)

    fun positiveButton(text: String, listener: (() -> Unit)? = null)
    fun negativeButton(text: String, listener: (() -> Unit)? = null)
    /**
     * The set-prefixed button methods are default bodies that forward to positiveButton and
     * negativeButton, so implementers write only those two.
     */
    fun setPositiveButton(text: String, listener: (() -> Unit)? = null) = positiveButton(text, listener)
    fun setNegativeButton(text: String, listener: (() -> Unit)? = null) = negativeButton(text, listener)

    fun setCancelable(cancelable: Boolean)
    fun setCanceledOnTouchOutside(cancel: Boolean)

    fun setOnCancelListener(listener: () -> Unit)
    fun setOnDismissListener(listener: () -> Unit)
    fun setOnShowListener(listener: () -> Unit)
}

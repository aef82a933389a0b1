/*
 * Contract for a dialog with title, message, neutral, negative and positive buttons, each with its
 * own callback, plus a dismiss callback.
 */
package com.torrato.core.uikit.component

interface SimpleDialog {
    fun setTitle(title: String)
    fun setMessage(message: String)
    
    fun addNeutralButton(text: String, listener: () -> Unit)
    fun addNegativeButton(text: String, listener: () -> Unit)
    fun addPositiveButton(text: String, listener: () -> Unit)
    
    fun setOnDismissListener(listener: () -> Unit)
}

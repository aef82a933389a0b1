/*
 * Contract for filling in a dialog's texts and cancel behaviour; it takes one onClick callback,
 * not one per button.
 */
package com.torrato.core.uikit.component

/**
 * DialogContent
 *
 * 对话框内容，设置对话框的标题，文本信息，按钮文案与点击回调
 */
interface DialogContent {

    fun setTitle(title:String)
    fun setMessage(message:String)
    fun setPositiveButtonText(text: String)
    fun setNegativeButtonText(text: String)
    fun setOnClickListener(onClick: ()->Unit)

    fun setCancelable(cancelable:Boolean)
    fun setCanceledOnTouchOutside(cancelable:Boolean)
}

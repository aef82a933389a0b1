/*
 * Plain ProgressBar subclass whose one-argument constructor delegates to the attribute constructor
 * with null attributes.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class UikitProgressBar : ProgressBar {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}

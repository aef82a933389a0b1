/*
 * A ProgressBar forced into indeterminate mode, usable from code or from XML.
 */
package com.altaza.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinner over a photo that is still uploading: a progress bar that only turns. */
class UikitIndeterminateProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        // Set after the superclass has read its attributes, so it overrides any indeterminate
        // value given in XML.
        isIndeterminate = true
    }
}

package com.torrato.core.uikit.view.floating

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The root of a floating panel (the voice room's float view): a frame its panels are put in.
 * Missing from the first commit; its callers use it only as that frame.
 */
open class FloatingMagnetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle)

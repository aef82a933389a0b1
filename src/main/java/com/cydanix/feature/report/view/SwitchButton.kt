package com.cydanix.feature.report.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The on/off switch of the report page (report_center_fragment's sb_set_dialog). The page only holds it
 * through its binding, so it is the platform switch under the name the binding gives.
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs)

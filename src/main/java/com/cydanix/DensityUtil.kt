package com.cydanix

import android.content.res.Resources

object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Uses system resources, so app-level density overrides are ignored.
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel for positive values; for example, 10dp at 2.75
        // gives 28.
        return (dp * scale + 0.5f).toInt()
    }
}

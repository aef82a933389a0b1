/*
 * Animates a stepped fill by setting the level of the view's ClipDrawable background from a
 * runnable that reposts itself every 40 ms while the window is visible.
 */
package com.cydanix.msg.pet.view

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.View

class MeowMsgLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr){

    val startTime = System.currentTimeMillis()

    private val updateProgressRunnable = object : Runnable {
        override fun run() {
            // This is the elapsed ms within the current second times ten, so 0 to 9990; e.g. 1234
            // ms elapsed gives 2340, which maps to level 3000.
            val percentage = ((System.currentTimeMillis() - startTime) % 1000 * 10).toFloat()
            val level = when (percentage) {
                in 0.0..2000.0 -> {
                    0
                }
                in 2000.0f ..5000.0f -> {
                    3000
                }
                in 5000.0f ..8000.0f -> {
                    6000
                }
                else -> {
                    10000
                }
            }
            (background as ClipDrawable).level = level

            postDelayed(this, 40)
        }
    }


    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            // Removing first keeps only one loop pending if visibility is reported as visible
            // twice.
            removeCallbacks(updateProgressRunnable)
            post(updateProgressRunnable)
        } else {
            removeCallbacks(updateProgressRunnable)
        }
    }

}

/*
 * Keeps one ObjectAnimator, built on the first start and reused until release, that turns the
 * view's rotation from 0 to 360 degrees linearly and repeats forever, one turn per duration
 * milliseconds (1000 by default).
 */
package com.torrato.core.uikit.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/** Turns a view round and round (the loading circle) until stopped. */
class RotationHelper(private val view: View) {

    private var duration = 1000L
    private var animator: ObjectAnimator? = null

    fun setDuration(value: Long) {
        duration = value
        animator?.duration = value
    }

    fun start() {
        val anim = animator ?: ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = this@RotationHelper.duration
        }.also { animator = it }
        // isStarted keeps a second start from restarting a spinning animator, which would snap the
        // view back to 0 degrees.
        if (!anim.isStarted) anim.start()
    }

    /** Stops turning; [keepAngle] leaves the view where it is, else it goes back upright. */
    fun stop(keepAngle: Boolean) {
        animator?.cancel()
        if (!keepAngle) view.rotation = 0f
    }

    fun release() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }
}

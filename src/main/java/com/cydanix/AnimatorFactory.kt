package com.cydanix

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

object AnimatorFactory {
    /**
     * start 可以是一个，两个，三个
     * start 是一个 ,只会设置目标状态
     * start 是两个的时候 ，会设置先后两个状态之间的动画
     * start 是三个的时候， 会设置先后三个状态之间的动画效果
     * @param viewOrObj
     * @param propertyName  view/obj的属性
     * @param repeatCount   重复次数
     * @param repeatMode    重复模式
     * @param duration      动画时长，为空时使用 2000 毫秒
     * @param interpolator  插值器，设置动画运作过程中的状态是如何表现的
     * @param start         变化的值
     * @return              可以被start()的对象
     */
    @JvmStatic
    @SuppressLint("ObjectAnimatorBinding")
    fun createAnimator(
        viewOrObj: Any?,
        propertyName: String,
        repeatCount: Int?,
        repeatMode: Int?,
        duration: Long?,
        interpolator: Interpolator?,
        vararg start: Float
    ): ObjectAnimator? {
        // A null target yields null instead of an animator.
        if (viewOrObj == null)
            return null
        // ofFloat needs at least one value. With one value the animation starts from the
        // property's current value.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(viewOrObj, propertyName, *start)
        // The default duration is 2000 ms.
        animator.duration = duration ?: 2000
        // A null repeatCount or repeatMode leaves the ObjectAnimator default (no repeat).
        if (repeatCount != null)
            animator.repeatCount = repeatCount
        if (repeatMode != null)
            animator.repeatMode = repeatMode
        // Linear interpolation is the default, in place of the platform's accelerate-decelerate
        // interpolation.
        animator.interpolator = interpolator ?: LinearInterpolator()
        return animator
    }
}

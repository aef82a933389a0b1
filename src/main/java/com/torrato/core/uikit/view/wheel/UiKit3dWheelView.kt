/*
 * Renders wheel items as if printed on a cylinder rotating around the horizontal axis. drawItem
 * turns each item's pixel distance from the center slot into an angle. It then derives a vertical
 * shift, a depth and a fade from that angle, and drawText applies the rotation through a shared
 * Camera and Matrix. An item that straddles the center band is drawn twice: selected paint clipped
 * to the middle rect and faded normal paint clipped to the top or bottom rect.
 */
package com.torrato.core.uikit.view.wheel

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class UiKit3dWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : UiKitWheelView(context, attrs) {

    private val mCamera = Camera()
    private val mMatrix = Matrix()

    override fun getPrefHeight(): Int {
        // The items are laid along a half circle, so the diameter is the total item height times
        // 2/π. For example, 5 items of 40 px give 400/π, about 127 px, plus padding.
        return (mItemHeight * mItemCount * 2 / Math.PI).toInt() + paddingTop + paddingBottom
    }

    /**
     * Draws the text rotated around the X axis by [angle] degrees and moved [radius] along the Z axis,
     * with the rotation centered on ([x], [y] + [offsetY]).
     */
    private fun drawText(canvas: Canvas, text: CharSequence, x: Float, y: Float, offsetX: Float,
                         offsetY: Float, radius: Float, angle: Float, paint: Paint) {
        // Save and restore keep the camera transforms from piling up across items.
        mCamera.save()
        mCamera.translate(offsetX, 0.0f, radius)
        mCamera.rotateX(angle)
        mCamera.getMatrix(mMatrix)
        mCamera.restore()
        // Pre- and post-translation move the rotation pivot to the item's center at (x, y +
        // offsetY).
        mMatrix.preTranslate(-x, -(y + offsetY))
        mMatrix.postTranslate(x, y + offsetY)
        // fontMetrics.top is negative, so subtracting half of top + bottom centers the glyphs
        // vertically on the target y.
        val offset = ((paint.fontMetrics.top + paint.fontMetrics.bottom) / 2).toInt()
        // This changes the canvas matrix itself, so every caller wraps the call in save and
        // restore.
        canvas.concat(mMatrix)
        canvas.drawText(text, 0, text.length, x, y + offsetY - offset, paint)
    }

    /**
     * {@inheritDoc}
     */
    override fun drawItem(canvas: Canvas, index: Int, scrollOffsetY: Int) {
        val text = getCharSequence(index) ?: return
        val halfHeight = (height - paddingTop - paddingBottom) / 2
        // dy is the item's signed pixel distance from the centered item after the current scroll.
        val dy = index * mItemHeight - scrollOffsetY - mScroller.getItemIndex() * mItemHeight
        // Past a quarter circumference the angle would exceed 90°. With halfHeight 100, items more
        // than about 157 px away are skipped.
        if (abs(dy) > halfHeight * Math.PI / 2) {
            // out of range
            return
        }
        val x = mClipRectMiddle!!.centerX().toFloat()
        val y = mClipRectMiddle!!.centerY().toFloat()
        // The angle is in radians: dy equal to halfHeight·π/4 gives 45°.
        val angle = dy / halfHeight.toDouble()
        val degree = Math.toDegrees(-angle.toDouble()).toFloat()
        val offsetY = (sin(angle.toDouble()) * halfHeight).toFloat()
        // At 0° both offsetY and radius are 0. At 90° both equal halfHeight, so the text sits at
        // the edge and is pushed fully back.
        val radius = ((1 - cos(angle.toDouble())) * halfHeight).toFloat()
        // Only the selected text gets this 5% shift, applied through canvas.translate. drawText
        // itself always receives 0.
        val offsetX = textSize * 0.05f
        // The fade follows the cosine: at 60° alpha is 127.
        val alpha = (cos(angle.toDouble()) * 255).toInt()
        // The item lies partly below center, so its upper part is highlighted and its lower part
        // is faded.
        if (dy in 1..(mItemHeight - 1)) {
            canvas.save()
            canvas.translate(offsetX, 0f)
            canvas.clipRect(mClipRectMiddle!!)
            drawText(canvas, text, x, y, 0f, offsetY, radius, degree, mSelectedTextPaint)
            canvas.restore()

            mTextPaint.alpha = alpha
            canvas.save()
            canvas.clipRect(mClipRectBottom!!)
            drawText(canvas, text, x, y, 0f, offsetY, radius, degree, mTextPaint)
            canvas.restore()

        } else if (dy >= mItemHeight) {
            mTextPaint.alpha = alpha
            canvas.save()
            canvas.clipRect(mClipRectBottom!!)
            drawText(canvas, text, x, y, 0f, offsetY, radius, degree, mTextPaint)
            canvas.restore()
        } else if (dy < 0 && dy > -mItemHeight) {
            canvas.save()
            canvas.translate(offsetX, 0f)
            canvas.clipRect(mClipRectMiddle!!)
            drawText(canvas, text, x, y, 0f, offsetY, radius, degree, mSelectedTextPaint)
            canvas.restore()

            mTextPaint.alpha = alpha
            canvas.save()
            canvas.clipRect(mClipRectTop!!)
            drawText(canvas, text, x, y, 0f, offsetY, radius, degree, mTextPaint)
            canvas.restore()
        } else if (dy <= -mItemHeight) {
            mTextPaint.alpha = alpha
            canvas.save()
            canvas.clipRect(mClipRectTop!!)
            drawText(canvas, text, x, y, 0f, offsetY, radius, degree, mTextPaint)
            canvas.restore()
        } else {
            canvas.save()
            canvas.translate(offsetX, 0f)
            canvas.clipRect(mClipRectMiddle!!)
            drawText(canvas, text, x, y, 0f, offsetY, radius, degree, mSelectedTextPaint)
            canvas.restore()
        }
    }
}

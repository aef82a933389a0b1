/*
 * Supplies the building blocks for conversation level badges: two outlined rounded rectangles
 * (white and dark brown), a factory for filled ones, and a cache of finished badges keyed by
 * color. LevelBadgeFactory reads all of these. The outlines are lazy, so the dark brown color is
 * read from app resources only on first access, and AppContext must be ready by then.
 */
package com.cydanix.msg.msg_common.ext

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import app.util3.AppContext
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.R

/**
 * 聊天 conversation 等级徽章相关的通用 Drawable 及缓存
 */
class MsgConExt {

    companion object {
        // 按等级颜色缓存组合好的徽章
        val badgeCache = mutableMapOf<Int, Drawable>()

        val whiteBadge by lazy {
            createOutlinedBadge(Color.WHITE)
        }

        val darkBrownBadge by lazy {
            createOutlinedBadge(AppContext.appContext.resources.getColor(R.color.uikit_dark_brown))
        }

        /**
         * The eight radii are an x and y radius for each of the four corners, all 16dp in pixels.
         * The null inset and inner radii give a solid shape with no hole.
         */
        fun createFilledBadge(color: Int): Drawable {
            return ShapeDrawable().apply {
                paint.style = Paint.Style.FILL
                paint.color = color
                shape = RoundRectShape(
                    floatArrayOf(
                        16.toPx().toFloat(),
                        16.toPx().toFloat(),
                        16.toPx().toFloat(),
                        16.toPx().toFloat(),
                        16.toPx().toFloat(),
                        16.toPx().toFloat(),
                        16.toPx().toFloat(),
                        16.toPx().toFloat()
                    ), null, null
                )
            }
        }

        /**
         * Same 16dp corner shape as the fill but stroked instead of filled, so only the outline is
         * drawn.
         */
        private fun createOutlinedBadge(color: Int): Drawable {
            // A 1dp inset on every side draws the outline inside the layer bounds rather than on
            // their edge.
            return InsetDrawable(
                ShapeDrawable().apply {
                    paint.style = Paint.Style.STROKE
                    paint.color = color
                    paint.strokeWidth = 1.toPx().toFloat()
                    shape = RoundRectShape(
                        floatArrayOf(
                            16.toPx().toFloat(),
                            16.toPx().toFloat(),
                            16.toPx().toFloat(),
                            16.toPx().toFloat(),
                            16.toPx().toFloat(),
                            16.toPx().toFloat(),
                            16.toPx().toFloat(),
                            16.toPx().toFloat()
                        ), null, null
                    )
                },
                1.toPx(),
                1.toPx(),
                1.toPx(),
                1.toPx(),
            )
        }
    }
}

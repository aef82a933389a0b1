/*
 * Loads images and background drawables into views through Glide. loadImage sends a URL into an
 * ImageView, optionally adding a resize query sized to the view's width. The two background
 * methods choose a transformation from the corner values and pass the result to
 * ViewBackgroundTarget, which sets it as the view's background. If the view has no measured size
 * yet, the background load waits for the first layout change and then uses the measured width and
 * height as the request size.
 */
package com.cydanix.glide

import OoooO.OooO0o_2
import OoooO0.Oooo000_2
import OoooO0.o000000O_2
import OoooOoo.o0O0O0O_2
import Ooooo00.o00Oo0_2
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.OooO0OO
import com.cydanix.glide.transform.GlideRoundTransform
import com.cydanix.glide.transform.RoundedCornersTransformation
import text.StringUtils

object GlideUtils {


    /**
     * 加载图像
     *
     * @param context             上下文
     * @param imageUrl            链接
     * @param view                目标ImageView
     * @param placeholderResId    默认资源图标
     * @param needResizeURl       是否需要resize 地址
     */
    @JvmStatic
    fun loadImage(
        context: Context?,
        imageUrl: String?,
        view: ImageView?,
        @DrawableRes placeholderResId: Int = 0,
        needResizeURl: Boolean? = true
    ) {
        // Returns without loading when the context or view is null, or when
        // StringUtils.isNullLiteral reports the URL.
        if (context == null || view == null) {
            return
        }
        if (StringUtils.isNullLiteral(imageUrl)) {
            return
        } else {
            val sb = StringBuilder()
                .append("Glide setImage ...into..width = .").append(view.width)
                .append(", height = ").append(view.height)
        }
        var url = imageUrl
        // Resizing needs a laid-out view: when the width is still 0, the query is skipped and the
        // original URL is loaded.
        if (needResizeURl == true && view.width > 0) {
            val imageSize = view.width
            // Uses "&" when the URL already has a query and "?" otherwise. With a width of 300,
            // "a.png" becomes "a.png?x-oss-process=image/resize,w_300" and "a.png?v=2" becomes
            // "a.png?v=2&x-oss-process=image/resize,w_300".
            if (url!!.contains("?")) {
                url = "$url&x-oss-process=image/resize,w_$imageSize"
            } else {
                url = "$url?x-oss-process=image/resize,w_$imageSize"
            }
        }
        val requestBuilder = Glide.with(context).load(url)
        // A placeholder id of 0 means no placeholder, so the default leaves these options off.
        // Otherwise the same id is passed twice, along with the view's current width and height.
        if (placeholderResId != 0) {
            requestBuilder.OooO00o(
                o0O0O0O_2().o0OoOo0(placeholderResId)
                    .OooOOO0(placeholderResId).Ooooooo(view.width, view.height)
            )
        }
        // Every request, with or without a placeholder, goes through
        // RoundedCornersTransformation(0f) before it is loaded into the view.
        requestBuilder
            .o00oO0O(RoundedCornersTransformation(0f))
            .o0000O(OooO0o_2().OooO0oo()).into(view)
    }

    /**
     * 设置ViewGroup的背景（带圆角的）
     * view 尚未测量时，等布局完成之后再进行圆角绘制
     */
    fun setLayoutBgConner(view: View, resourceId: Drawable?, cornerDipValue: Float) {
        // A corner value of exactly 0 selects the branch without the corner transform. Any other
        // value is truncated to an Int further down, so 8.7 becomes 8.
        if (cornerDipValue == 0f) {
            // The load is deferred only when both measured sides are 0. A view with one nonzero
            // side loads at once, using that measured size.
            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int,
                        right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener first makes it fire only once; if it stayed
                        // attached, every later layout would start another load.
                        view.removeOnLayoutChangeListener(this)
                        Glide.with(view).OooOO0()
                            .load(resourceId)
                            .o00oO0O(Oooo000_2()).Ooooooo(
                                view.measuredWidth,
                                view.measuredHeight
                            ).into(ViewBackgroundTarget(view))
                    }
                })
            } else {
                // Runs the same request as the deferred branch, immediately and with the current
                // measured size.
                Glide.with(view).OooOO0().load(resourceId)
                    .o00oO0O(Oooo000_2())
                    .Ooooooo(
                        view.measuredWidth,
                        view.measuredHeight
                    ).into(ViewBackgroundTarget(view))
            }
        } else {
            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int,
                        right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        // Passes two transforms; the second is built from the corner value cut to
                        // an Int.
                        Glide.with(view)
                            .load(resourceId)
                            .o0OOO0o(
                                Oooo000_2(),
                                o000000O_2(cornerDipValue.toInt())
                            )
                            .Ooooooo(
                                view.measuredWidth,
                                view.measuredHeight
                            )
                            .into(ViewBackgroundTarget(view))
                    }
                })
            } else {
                Glide.with(view)
                    .load(resourceId)
                    .o0OOO0o(
                        Oooo000_2(),
                        o000000O_2(cornerDipValue.toInt())
                    )
                    .Ooooooo(
                        view.measuredWidth,
                        view.measuredHeight
                    )
                    .into(ViewBackgroundTarget(view))
            }
        }
    }

    /**
     * 设置自定义（带角度的）背景
     *
     * @param view
     * @param resourceId
     * @param leftTopCorner    左上角
     * @param leftBottomCorner 左下角
     * @param rightTopCorner   右上角
     * @param rightBottomCorner 右下角
     */
    fun setLayoutBgMultiConner(
        view: View,
        resourceId: Drawable?,
        leftTopCorner: Float,
        leftBottomCorner: Float,
        rightTopCorner: Float,
        rightBottomCorner: Float
    ) {
        // A null drawable returns before any listener is added or any load starts.
        if (resourceId == null) {
            return
        }
        // The load skips GlideRoundTransform only when all four corners are 0. A single nonzero
        // corner, such as 4f at the top left, sends all four values through it.
        if (leftTopCorner == 0f && leftBottomCorner == 0f && rightTopCorner == 0f && rightBottomCorner == 0f) {
            //0个圆角
            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int,
                        bottom: Int, oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        Glide.with(view)
                            .load(resourceId)
                            .Ooooooo(
                                view.measuredWidth,
                                view.measuredHeight
                            )
                            .into(ViewBackgroundTarget(view))
                    }
                })
            } else {
                Glide.with(view)
                    .load(resourceId)
                    .Ooooooo(
                        view.measuredWidth,
                        view.measuredHeight
                    )
                    .into(ViewBackgroundTarget(view))
            }
        } else {
            if (view.measuredWidth == 0 && view.measuredHeight == 0) {
                view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int,
                        bottom: Int, oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        // Passes the corner values to GlideRoundTransform with the view's context,
                        // in the order left top, left bottom, right top, right bottom.
                        Glide.with(view)
                            .load(resourceId)
                            .o00oO0O(
                                GlideRoundTransform(
                                    view.context,
                                    leftTopCorner, leftBottomCorner,
                                    rightTopCorner, rightBottomCorner
                                )
                            )
                            .Ooooooo(
                                view.measuredWidth,
                                view.measuredHeight
                            ).into(ViewBackgroundTarget(view))
                    }
                })
            } else {
                Glide.with(view)
                    .load(resourceId)
                    .o00oO0O(
                        GlideRoundTransform(
                            view.context, leftTopCorner,
                            leftBottomCorner, rightTopCorner, rightBottomCorner
                        )
                    )
                    .Ooooooo(
                        view.measuredWidth,
                        view.measuredHeight
                    )
                    .into(ViewBackgroundTarget(view))
            }
        }
    }

    /**
     * Glide背景Target
     */
    class ViewBackgroundTarget(val view: View) :
        OooO0OO<Drawable>() {

        @RequiresApi
        override fun onResourceReady(
            resource: Drawable,
            transition: o00Oo0_2<in Drawable>?
        ) {
            // Each load creates a new target bound to the given view, so the loaded drawable
            // replaces whatever background the view had before.
            view.setBackground(resource);
        }

        /**
         * Cleared loads replace the current background with the placeholder.
         */
        override fun OooO0oO(placeholder: Drawable?) {
            // A null placeholder removes the view's background.
            view.setBackground(placeholder)
        }
    }
}

/*
 * Arranges children in rows from left to right and wraps when the next child would exceed the
 * available width. onMeasure measures each child and groups them into mLineViews, keeping each
 * row's height at the same index in mLineHeight, then computes its own size. onLayout reads those
 * two lists to place children, so it depends on the last measure pass. When a positive mMaxLines
 * is reached, grouping stops and later children get no position from onLayout.
 */
package com.cydanix.member.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import kotlin.math.min

/**
 * 描述：自定义流式布局
 */
open class BaseFlowLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ViewGroup(context, attrs, defStyleAttr) {

    private val TAG = BaseFlowLayout::class.java.simpleName

    /**
     * 存放所有子View
     */
    private val mLineViews = ArrayList<List<View>>()

    /**
     * 存放行高
     */
    private val mLineHeight = ArrayList<Int>()

    // 限制可显示的最大行数，-1 表示不限制
    private var mMaxLines = -1

    /**
     * Any value of 0 or less means no limit, because the row cap in onMeasure checks mMaxLines >
     * 0. A value of 1 also switches the width calculation to min. The value is read only on the
     * next onMeasure.
     */
    fun setMaxLines(mMaxLines: Int) {
        this.mMaxLines = mMaxLines
    }

    /**
     * Children inflated from XML get MarginLayoutParams, which onMeasure and onLayout cast to when
     * they read margins.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        //使用Context导入系统布局
        return MarginLayoutParams(context, attrs)
    }

    // 测量子View并按行分组，宽高不都是精确值时计算自身尺寸
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 测量的时候要清空
        mLineViews.clear()
        // onMeasure may run several times before a layout, and without clearing, rows would pile
        // up and children would be placed once per stale row.
        mLineHeight.clear()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)//布局建议
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)//布局建议

        //wrap_content 需要计算自己的宽度和高度
        val measureSelf = widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY
        run {
            //计算后最终最大的宽度
            var childWidth = 0
            heightSize = 0
            //每一行的宽度和高度
            var lineWidth = 0
            var lineHeight = 0

            val cCount = childCount
            // 当前行的所有子view
            var lineViews = ArrayList<View>()

            // With no children nothing is recorded, so a self-measured layout ends up 0 by 0.
            for (i in 0 until cCount) {
                // 遍历子View，测量后确定其是否需要换行，同时累加占用的高度
                val child = getChildAt(i)
                // measureChild subtracts this layout's padding but not the child's margins, so the
                // margins are added by hand just below.
                measureChild(child, widthMeasureSpec, heightMeasureSpec)

                //拿到child的marginLayoutParams
                val cParam = child.layoutParams as MarginLayoutParams
                //拿到子控件的宽高
                var childViewWidth = child.measuredWidth + cParam.leftMargin + cParam.rightMargin
                val childViewHeight = child.measuredHeight + cParam.topMargin + cParam.bottomMargin

                // A GONE child takes no width but stays in its row, and its height with margins
                // still counts toward the row height.
                if (child.visibility == View.GONE) {
                    childViewWidth = 0
                }
                //如果需要换行（超过了Flowlayout的最大限制长度）
                if (lineWidth + childViewWidth > widthSize) {

                    //宽度取所有行中最大的宽度
                    childWidth = if (mMaxLines == 1) {
                        // In one-line mode the width is the filled part of the row, capped at
                        // widthSize.
                        min(lineWidth, widthSize)
                    } else {
                        // Otherwise the result is at least widthSize, so any wrap gives the full
                        // available width. For example, with widthSize 300 and children 200 and
                        // 150 wide, the second child wraps and childWidth becomes 300.
                        max(lineWidth, widthSize)
                    }

                    //叠加当前高度，换行时开始计算下一行的高度
                    heightSize += lineHeight

                    //记录行高
                    mLineHeight.add(lineHeight)

                    //记录当前行的Views
                    mLineViews.add(lineViews)

                    // Once the row count reaches the cap, the current child is dropped, later
                    // children are not measured, and the last-child step is skipped, so heightSize
                    // covers only the recorded rows.
                    if (mMaxLines > 0 && mLineViews.size >= mMaxLines) {
                        break
                    }

                    //重置行宽
                    lineWidth = childViewWidth
                    lineHeight = childViewHeight

                    //重置集合
                    lineViews = ArrayList()

                    //把下一个view 添加到新的集合中
                    lineViews.add(child)

                } else {//不需要换行

                    //叠加行宽
                    lineWidth += childViewWidth

                    //得到最大的行高
                    lineHeight = max(lineHeight, childViewHeight)

                    //将View添加到集合中
                    lineViews.add(child)
                }
                //处理最后一个子View
                if (i == cCount - 1) {
                    //记录最后一行的Views
                    mLineViews.add(lineViews)
                    //取当前行宽与之前最大宽度中较大的值
                    childWidth = max(lineWidth, childWidth)

                    //叠加高度
                    heightSize += lineHeight

                    //记录行高
                    mLineHeight.add(lineHeight)
                }
            }
            // When either dimension is not EXACTLY, the width becomes the widest row (children 100
            // and 120 wide with no wrap give 220) and the height stays the summed rows. Otherwise
            // the width stays the spec size and the height is reset to the spec size.
            if (measureSelf) widthSize = childWidth else heightSize = MeasureSpec.getSize(heightMeasureSpec)
        }

        //设置自己的测量尺寸
        setMeasuredDimension(widthSize, heightSize)
    }

    /** 设置子View的位置*/
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 开始设置子View的位置

        //留一个左padding的距离值
        var left = paddingLeft

        //留一个上padding的距离值
        var top = paddingTop

        //当前行数
        val lineCount = mLineViews.size

        //for循环 设置子view的位置
        for (i in 0 until lineCount) {
            //每一行的控件
            val lineViews = mLineViews[i]

            //得到当前行的行高
            val lineHeight = mLineHeight[i]

            //遍历每一行的所有子View
            val viewCount = lineViews.size
            for (j in 0 until viewCount) {
                val child = lineViews[j]

                //如果当前的控件是隐藏状态，则不占宽度
                if (child.visibility == View.GONE) {
                    // A GONE child is laid out with zero width at the current left and does not
                    // advance left.
                    val clp = child.layoutParams as MarginLayoutParams
                    val lc = left
                    val tc = top + clp.topMargin
                    val rc = lc
                    val bc = tc + child.measuredHeight
                    //隐藏状态的View
                    child.layout(lc, tc, rc, bc)
                } else {
                    //从mLineView当中拿到一个控件
                    val clp = child.layoutParams as MarginLayoutParams
                    val lc = left + clp.leftMargin
                    // Each child's top is the row top plus its top margin, so children shorter
                    // than the row line up at its top.
                    val tc = top + clp.topMargin
                    val rc = lc + child.measuredWidth
                    val bc = tc + child.measuredHeight

                    //设置每个子View的具体的位置
                    child.layout(lc, tc, rc, bc)

                    //叠加left值
                    left += (child.measuredWidth + clp.leftMargin + clp.rightMargin)
                }
            }
            //设置新的left top
            left = paddingLeft
            // Rows stack by the heights recorded in onMeasure, which already include vertical
            // margins.
            top += lineHeight
        }
    }
}

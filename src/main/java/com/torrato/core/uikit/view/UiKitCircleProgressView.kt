/*
 * Draws a circular progress ring with an optional image centred inside it, and runs a one-shot
 * timer task. onMeasure reduces the measured size to a square area (parentWidth/parentHeight), and
 * onDraw centres that area before it draws the image and then the arcs. Progress is either set
 * directly or recomputed as the sum of the entries in progressList. When segmenting is on, each
 * running sum gets a short marker arc. startTimer schedules a task that calls
 * CommonUtil.onProgressBack once on the timer thread and then stops the timer.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.runtime.getLogger
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.R
import java.util.Timer
import java.util.TimerTask

class UiKitCircleProgressView : View {
    private val TAG = UiKitCircleProgressView::class.java.simpleName
    
    @ColorInt
    private var cpStrokeColor = 0

    @ColorInt
    private var cpEmptyColor = 0

    @ColorInt
    private var cpSegmentColor = 0
    
    /**
     * Number of progress units in one full turn. With the default of 360, one unit equals one
     * degree of arc.
     */
    private var cpMaxProgress = 360L
    /**
     * Clamped to cpMaxProgress while drawing. addProgress, removeLastProgress and setProgressList
     * set it to the sum of progressList.
     */
    private var progress = 0L
    /**
     * Each entry is one segment length, and the running sums mark the segment boundaries. Editing
     * the list directly does not change progress.
     */
    val progressList = ArrayList<Long>()
    private var cpStrokeWidth = 0f
    private var cpDrawable: Drawable? = null
    private var cpDrawableWidth = 0
    private var cpDrawableHeight = 0
    /**
     * Angular width of each boundary marker, centred on the boundary.
     */
    private var cpSegmentDegree = 0f
    private var cpNeedSegment = false
    /**
     * Square drawing size set in onMeasure. It stays 0 until the first measure, so the
     * checkDrawable* methods skip clamping before then.
     */
    private var parentWidth = 0
    private var parentHeight = 0

    private var progressPaint: Paint? = null
    private var drawablePaint: Paint? = null
    private var emptyProgressPaint: Paint? = null
    private var segmentPaint: Paint? = null
    private var callback: CircleProgressTimerCallback? = null
    /**
     * Starts non-null so the first startTimer call proceeds. After release sets it to null,
     * startTimer returns early.
     */
    private var mTimerTask: TimerTask? = createTimerTask()
    private var mTimer: Timer? = null
    /**
     * Only onDraw takes this lock in the code here.
     */
    private val mLock = Object()

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }
    
    /**
     * A zero or negative requested height means fill the area, and anything larger is capped. With
     * parentHeight 200, a request of 0 or 250 becomes 200, and a request of 120 stays 120.
     */
    private fun checkDrawableHeight() {
        if (parentHeight <= 0) {
            return
        }
        
        if (cpDrawableHeight <= 0 || cpDrawableHeight > parentHeight) {
            cpDrawableHeight = parentHeight
        }
    }
    
    private fun checkDrawableWidth() {
        if (parentWidth <= 0) {
            return
        }
        
        if (cpDrawableWidth <= 0 || cpDrawableWidth > parentWidth) {
            cpDrawableWidth = parentWidth
        }
    }

    /**
     * The drawable is rasterised again on every draw and then centred. With a 200 area and a 120
     * drawable, the rect is 40,40 to 160,160.
     */
    private fun drawDrawable(canvas: Canvas?) {
        if (cpDrawable != null) {
            val bitmap = drawableToBitmap(cpDrawable!!)

            checkDrawableWidth()
            checkDrawableHeight()
            val rect = Rect(
                (parentWidth - cpDrawableWidth) / 2,
                (parentHeight - cpDrawableHeight) / 2,
                (parentWidth - cpDrawableWidth) / 2 + cpDrawableWidth,
                (parentHeight - cpDrawableHeight) / 2 + cpDrawableHeight
            )
            
            canvas?.drawBitmap(bitmap, null, rect, drawablePaint)
        }
    }

    private fun drawProgress(canvas: Canvas?) {
        // The oval is inset by the full stroke width. Because a stroke is centred on its path,
        // half the stroke width is left as a margin. For example, size 200 with stroke 9 gives an
        // oval from 9 to 191.
        val oval = RectF(
            cpStrokeWidth,
            cpStrokeWidth,
            parentWidth - cpStrokeWidth,
            parentHeight - cpStrokeWidth
        ) // 用于定义的圆弧的形状和大小的界限

        // 1.绘制backProgress
        if (progress > cpMaxProgress) {
            progress = cpMaxProgress
        }
        // For example, 90 of 360 gives 90 degrees, and 50 of 200 also gives 90 degrees.
        val angle = progress * 360f / cpMaxProgress // 根据进度计算圆弧度数
        if (progressPaint != null) {
            // A start angle of -90 puts the start at twelve o'clock, and the sweep runs clockwise.
            canvas?.drawArc(oval, -90f, angle, false, progressPaint!!)
        }
        if (emptyProgressPaint != null) {
            // Draws the remaining part of the circle from the end of the progress arc. The default
            // colour is transparent, which leaves it invisible.
            canvas?.drawArc(oval, -90f + angle, 360 - angle, false, emptyProgressPaint!!)
        }

        // 2.绘制不同颜色进度分界线
        if (cpNeedSegment && progressList.isNotEmpty() && progress > 0 && segmentPaint != null) {
            // Example with list [100, 80], progress 180, max 360 and segment degree 4: markers
            // start at -90+100-2 = 8 and at -90+180-2 = 88. The last marker sits on the end of the
            // progress arc.
            var beforeAll = 0L
            for (value in progressList) {
                getLogger().i(TAG, "drawProgress :: each progress = $value")
                beforeAll += value
                getLogger().i(TAG, "drawProgress :: beforeAllProgress = $beforeAll")
                // Boundaries beyond the current progress are not drawn.
                if (beforeAll <= progress) {
                    if (beforeAll > cpMaxProgress) {
                        beforeAll = cpMaxProgress
                    }
                    val beforeAllDegree = beforeAll * 360f / cpMaxProgress
                    getLogger().i(TAG, "drawProgress :: beforeAllDegree = $beforeAllDegree")
                    val startAngle = -90f + beforeAllDegree - cpSegmentDegree / 2
                    getLogger().i(TAG, "drawProgress :: startAngle = $startAngle")
                    canvas?.drawArc(oval, startAngle, cpSegmentDegree, false, segmentPaint!!)
                }
            }
        }
    }
    
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A negative intrinsic size, which some drawables report, falls back to the requested size
        // and then to the area size.
        val w = if (drawable.intrinsicWidth < 0) if (cpDrawableWidth > 0) cpDrawableWidth else parentWidth else drawable.intrinsicWidth
        val h = if (drawable.intrinsicHeight < 0) if (cpDrawableHeight > 0) cpDrawableHeight else parentHeight else drawable.intrinsicHeight
        // Opaque drawables use the smaller RGB_565 format, and all others keep alpha with
        // ARGB_8888.
        val bitmap = Bitmap.createBitmap(w, h, if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Colours and stroke width must be read before initPaint copies them into the paints. The
     * checkDrawable* calls here change nothing because no measure has run yet.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.UiKitCircleProgressView,
            defStyle,
            0
        )
        cpStrokeColor = array.getColor(
            R.styleable.UiKitCircleProgressView_uikit_cpStrokeColor,
            Color.parseColor("#FEDB43")
        )
        cpSegmentColor = array.getColor(
            R.styleable.UiKitCircleProgressView_uikit_cpSegmentColor,
            Color.WHITE
        )
        cpEmptyColor = array.getColor(
            R.styleable.UiKitCircleProgressView_uikit_cpEmptyColor,
            Color.TRANSPARENT
        )
        cpSegmentDegree = array.getFloat(
            R.styleable.UiKitCircleProgressView_uikit_cpSegmentDegree,
            4f
        )
        cpStrokeWidth = array.getDimension(
            R.styleable.UiKitCircleProgressView_uikit_cpStrokeWidth,
            3.toPx() * 1f
        )
        cpDrawable = array.getDrawable(R.styleable.UiKitCircleProgressView_uikit_cpDrawable)

        cpDrawableWidth = array.getDimension(
            R.styleable.UiKitCircleProgressView_uikit_cpDrawableWidth,
            0f
        ).toInt()
        checkDrawableWidth()
        cpDrawableHeight = array.getDimension(
            R.styleable.UiKitCircleProgressView_uikit_cpDrawableHeight,
            0f
        ).toInt()
        checkDrawableHeight()

        // Both values are read as floats and truncated, so 12.7 becomes 12.
        progress =
            array.getFloat(R.styleable.UiKitCircleProgressView_uikit_progress, 0f).toLong()
        cpMaxProgress =
            array.getFloat(R.styleable.UiKitCircleProgressView_uikit_cpMaxProgress, 360f).toLong()
        cpNeedSegment =
            array.getBoolean(R.styleable.UiKitCircleProgressView_uikit_cpNeedSegment, false)

        // Every attribute read has to happen before this recycle.
        array.recycle()
        initPaint()
    }

    /**
     * Each paint copies the current field values. The colour and width setters later update both
     * the field and the paint.
     */
    private fun initPaint() {
        progressPaint = Paint()
        progressPaint?.apply {
            isAntiAlias = true
            color = cpStrokeColor
            strokeWidth = cpStrokeWidth
            style = Paint.Style.STROKE
        }
        
        drawablePaint = Paint()
        drawablePaint?.apply {
            isAntiAlias = true
        }
        
        emptyProgressPaint = Paint()
        emptyProgressPaint?.apply {
            isAntiAlias = true
            color = cpEmptyColor
            strokeWidth = cpStrokeWidth
            style = Paint.Style.STROKE
        }
        
        segmentPaint = Paint()
        segmentPaint?.apply {
            isAntiAlias = true
            color = cpSegmentColor
            strokeWidth = cpStrokeWidth
            style = Paint.Style.STROKE
        }
        
        // During construction parentWidth is 0, so this invalidate only fires when initPaint runs
        // after a measure.
        if (progress > 0 && parentWidth > 0 && parentHeight > 0) {
            invalidate()
        }
    }

    /**
     * Appends a segment and sets progress to the total. If the total is 0 or below, the previous
     * progress is kept. Example: list [30] plus 50 gives progress 80.
     */
    fun addProgress(progress: Long) {
        getLogger().i(TAG, "addProgress :: progress = $progress")
        progressList.add(progress)
        
        var allProgress = 0L
        for (pro in progressList) {
            allProgress += pro
        }
        getLogger().i(TAG, "addProgress :: allProgress = $allProgress")
        
        if (allProgress > 0) {
            this.progress = allProgress
        }
        invalidate()
    }
    
    /**
     * Clears only the list. Progress stays as it is, so the drawn arc remains.
     */
    fun clearProgressList() {
        progressList.clear()
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Centres the square area inside the padded bounds. With width 300, no padding and
        // parentWidth 200, the shift is 50.
        canvas.translate(
            paddingLeft + (width - paddingLeft - paddingRight - parentWidth) / 2f,
            paddingTop + (height - paddingTop - paddingBottom - parentHeight) / 2f
        )
        synchronized(mLock) {
            drawDrawable(canvas)
            drawProgress(canvas)
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width and height are the spec sizes minus padding. onDraw offsets the drawing by the
        // padding, so padding shrinks the area and moves it inside the padded bounds.
        parentWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        parentHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        getLogger().i(TAG, "onMeasure :: parentWidth = $parentWidth, parentHeight = $parentHeight")
        
        // Forces a square drawing area by shrinking the longer side to match the shorter one. For
        // example, 300x200 becomes 200x200, so the oval stays a circle within the measured bounds.
        if (parentWidth != parentHeight) {
            if (parentWidth > parentHeight) {
                parentWidth = parentHeight
            } else {
                parentHeight = parentWidth
            }
        }
    }

    /**
     * Stops the timer, clears progress, and removes cancelled tasks from the timer queue. Because
     * mTimerTask becomes null, later startTimer calls do nothing.
     */
    fun release() {
        reset()
        mTimer?.purge()
        mTimerTask = null
        mTimer = null
    }

    /**
     * Recomputes progress from the remaining entries, so [100, 80] becomes [100] with progress
     * 100.
     */
    fun removeLastProgress() {
        if (progressList.isNotEmpty()) {
            progressList.removeAt(progressList.lastIndex)
            this.progress = 0
            for (pro in progressList) {
                this.progress += pro
            }
            getLogger().i(TAG, "setProgressList :: progress = ${this.progress}")
            invalidate()
        }
    }

    fun reset() {
        stopTimer()
        this.progress = 0
        progressList.clear()
        invalidate()
    }

    // The given callback is not stored; the timer never notifies it.
    fun setCustomCircleProgressViewTimerCallback(
        callback: CircleProgressTimerCallback
    ) {
    }

    /**
     * A null argument keeps the current drawable. No redraw is requested here.
     */
    fun setDrawable(drawable: Drawable?) {
        if (drawable != null) {
            cpDrawable = drawable
        }
    }
    
    /**
     * The values are clamped only once a measure has set the area size.
     */
    fun setDrawableSize(width: Int, height: Int) {
        cpDrawableWidth = width
        checkDrawableWidth()
        cpDrawableHeight = height
        checkDrawableHeight()
    }
    
    fun setEmptyColor(@ColorInt cpEmptyColor: Int) {
        this.cpEmptyColor = cpEmptyColor
        emptyProgressPaint?.color = cpEmptyColor
    }
    
    /**
     * No redraw is requested here, so the new maximum applies at the next draw.
     */
    fun setMaxProgress(maxProgress: Long) {
        cpMaxProgress = maxProgress
    }
    
    fun setNeedSegment(needSegment: Boolean) {
        cpNeedSegment = needSegment
    }

    /**
     * Negative values are ignored.
     */
    fun setProgress(progress: Long) {
        getLogger().i(TAG, "setProgress :: progress = $progress")
        if (progress >= 0) {
            this.progress = progress
            invalidate()
        }
    }

    /**
     * Copies the entries, so later changes to the argument do not reach the view. Progress becomes
     * their sum, and no redraw is requested here.
     */
    fun setProgressList(progressList: ArrayList<Long>) {
        this.progressList.clear()
        progress = 0
        if (progressList.isNotEmpty()) {
            this.progressList.addAll(progressList)
            for (pro in progressList) {
                progress += pro
            }
            getLogger().i(TAG, "setProgressList :: progress = $progress")
        }
    }
    
    fun setSegmentColor(@ColorInt cpSegmentColor: Int) {
        this.cpSegmentColor = cpSegmentColor
        segmentPaint?.color = cpSegmentColor
    }
    
    fun setSegmentDegree(cpSegmentDegree: Float) {
        this.cpSegmentDegree = cpSegmentDegree
    }
    
    fun setStrokeColor(@ColorInt cpStrokeColor: Int) {
        this.cpStrokeColor = cpStrokeColor
        progressPaint?.color = cpStrokeColor
    }
    
    /**
     * The new width also changes the oval inset at the next draw.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        this.cpStrokeWidth = strokeWidth
        progressPaint?.strokeWidth = this.cpStrokeWidth
        emptyProgressPaint?.strokeWidth = this.cpStrokeWidth
        segmentPaint?.strokeWidth = this.cpStrokeWidth
    }

    /**
     * Uses a period of 100 ms.
     */
    fun startTimer() {
        startTimer(100)
    }
    
    fun stopTimer() {
        // A cancelled TimerTask or Timer cannot be scheduled again. A later startTimer creates
        // new ones.
        mTimerTask?.cancel()
        mTimer?.cancel()
    }

    /**
     * Always replaces the task and the timer, because cancelled ones cannot be rescheduled. The
     * first run starts with no delay, and the delay argument is used as the repeat period.
     */
    fun startTimer(delay: Long) {
        if (mTimerTask == null) {
            return
        }
        stopTimer()
        mTimerTask = createTimerTask()
        mTimer = Timer()
        mTimer?.schedule(mTimerTask, 0, delay)
    }

    /**
     * run executes on the Timer's background thread, not the UI thread. Since it calls stopTimer
     * after onProgressBack, it runs once per startTimer.
     */
    private fun createTimerTask(): TimerTask = object : TimerTask() {
        override fun run() {
            getLogger().i(
                TAG, "mTimerTask :: TimerTask -> run ::\n"
                        + "backProgress = -1, cpMaxProgress = $cpMaxProgress"
            )
            CommonUtil.onProgressBack(context)
            stopTimer()
        }
    }
    
    /**
     * Declares no members.
     */
    interface CircleProgressTimerCallback
}

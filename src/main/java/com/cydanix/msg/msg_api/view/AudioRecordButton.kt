/*
 * Turns a press-and-hold gesture into a voice recording. Pressing starts the recorder and a
 * runnable that re-queues itself, filling the circular progress view and showing elapsed seconds.
 * Moving the finger outside or back inside that circle switches between the cancel-pending look
 * and the recording look. Releasing inside the circle, or reaching MAX_TIME, stops the recorder
 * and either reports the saved file through RecordListener or shows a failure or too-short toast;
 * releasing outside, a system cancel or detaching discards it. The state field is shared by the
 * touch handler, the runnable and setState, and returning it to INIT is what stops the runnable.
 */
package com.cydanix.msg.msg_api.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.storage.StorageManager2
import app.util3.ToastUtils
import com.torrato.language_api.R as LanguageR
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgViewAudioRecordBtnBinding
import com.cydanix.msg.msg_api.utils.AudioRecorderWrapper
import locale.LocaleUtils
import java.io.File

class AudioRecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * One of INIT, PRESSED or CANCEL, changed only through setState; while it is not INIT and time
     * is under MAX_TIME the runnable keeps re-posting.
     */
    private var state = INIT
    private var binding: MsgViewAudioRecordBtnBinding? = null
    private val mAudioRecorder = AudioRecorderWrapper()

    // 录音期间持续更新进度圆圈和提示文字
    private val runnable = object : Runnable {
        override fun run() {
            if (state == INIT) return
            // Example: elapse 30025 ms gives progress 30025 / 60050 = 0.5 and 30 whole seconds for
            // the hint, because the value is floored, so 30.9 s also shows 30.
            val elapse = mAudioRecorder.getRecordDuration()
            val roundUp = Math.floor(elapse / 1000.0).toInt()
            if (elapse < MAX_TIME) {
                binding?.progressView?.setProgress(elapse * 1f / MAX_TIME)
                // Re-queues itself on the view's own message queue, so updates continue until
                // state returns to INIT or the limit is hit.
                this@AudioRecordButton.post(this)
            } else {
                binding?.progressView?.setProgress(1f)
                setHint(roundUp)
                // State goes to INIT before endRecord, so the next run returns early and the touch
                // handler ignores the finger's later UP instead of finishing twice.
                setState(INIT)
                endRecord()
            }
            // Only PRESSED gets the live seconds; in CANCEL the hint written by setState stays and
            // is refreshed only when the finger moves.
            if (state == PRESSED) setHint(roundUp)
        }
    }

    var listener: RecordListener? = null

    init {

        // Inflates the layout with this view as parent and binds to it, so binding is non-null
        // from here on.
        binding = MsgViewAudioRecordBtnBinding.bind(View.inflate(context, R.layout.msg_view_audio_record_btn, this))

        if (attrs != null) {
            // Reads the single hintColor attribute at index 0, falling back to the gray text
            // color.
            val a = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.hintColor))
            val hintColor = a.getColor(0, ContextCompat.getColor(context, R.color.msg_audio_record_button_text_gray))
            binding?.audioHint?.setTextColor(hintColor)
            a.recycle()
        }

        setState(INIT)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener = null
        // Removes a still-pending first post of the runnable; resetting a non-INIT state also
        // stops later re-posts, and the recording is cancelled without any listener callback since
        // the listener was just cleared.
        mHandler.removeCallbacksAndMessages(null)
        if (state != INIT) {
            setState(INIT)
            mAudioRecorder.cancel()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Screen-space bounds of the circle, top-left at location and bottom-right at (x2, y2),
        // compared below with rawX/rawY, which are also screen coordinates.
        val location = intArrayOf(0, 0)
        binding?.progressView?.getLocationOnScreen(location)
        // 获取view的右下角坐标
        val x2 = location[0] + (binding?.progressView?.width ?: 0)
        val y2 = location[1] + (binding?.progressView?.height ?: 0)

        when (event.action) {
            // A press always starts anew: PRESSED look, DOWN sent to the listener, runnable queued
            // on the main looper, recorder started.
            MotionEvent.ACTION_DOWN -> {
                setState(PRESSED)
                listener?.onStateChanged(Type.DOWN)
                mHandler.post(runnable)
                mAudioRecorder.start()
            }
            MotionEvent.ACTION_MOVE -> {
                // Events arriving after the state fell back to INIT, for example once MAX_TIME
                // ended the recording, are ignored.
                if (state == INIT) return true
                val x = event.rawX
                val y = event.rawY
                // Leaving the circle only changes the look to CANCEL; moving back inside restores
                // PRESSED, so the choice is made at release.
                if (y < location[1] || y > y2 || x < location[0] || x > x2) {
                    setState(CANCEL)
                } else {
                    setState(PRESSED)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (state == INIT) return true
                setState(INIT)
                mAudioRecorder.cancel()
            }
            MotionEvent.ACTION_UP -> {
                if (state == INIT) return true
                val x = event.rawX
                val y = event.rawY
                setState(INIT)
                // The same bounds test on release decides between discarding and finishing the
                // recording.
                if (y < location[1] || y > y2 || x < location[0] || x > x2) {
                    mAudioRecorder.cancel()
                } else {
                    endRecord()
                }
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true
    }

    /**
     * stop() yields the length in ms and the listener gets UP before the outcome. Under 1000 ms
     * the recording is cancelled and a toast appears only if isTooShort is set; otherwise the path
     * stored under "voice_path" in StorageManager2.defaultCache is delivered only when that file
     * exists and is non-empty.
     */
    private fun endRecord() {
        val duration = mAudioRecorder.stop()
        listener?.onStateChanged(Type.UP)
        if (duration < 1000L) {
            mAudioRecorder.cancel()
            if (mAudioRecorder.isTooShort)
                ToastUtils.showToastRes(LanguageR.string.msg_api_record_short)
        } else {
            val uri = StorageManager2.defaultCache.getString("voice_path")
            if (!TextUtils.isEmpty(uri)) {
                val file = File(uri!!)
                if (file.exists() && file.length() > 0L)
                    listener?.onRecordComplete(Uri.parse(uri), duration.toInt())
                else
                    ToastUtils.showToastRes(LanguageR.string.msg_api_record_fail)
            } else
                ToastUtils.showToastRes(LanguageR.string.msg_api_record_fail)
        }
    }

    /**
     * Hint is the localized slide-up-to-cancel text, a space, the whole seconds and a trailing
     * double-quote character.
     */
    private fun setHint(roundUp: Int) {
        val hintText = StringBuilder()
        hintText.append(LocaleUtils.getString(LanguageR.string.msg_api_slide_up_cancel)).append(" ").append(roundUp)
            .append("\"")
        binding?.audioHint?.text = hintText.toString()
    }

    /**
     * Records the state and restyles hint, circle color, background and icon to match; INIT also
     * resets the text and the progress to 0, while PRESSED leaves the text for the runnable to
     * fill.
     */
    private fun setState(state: Int) {
        this.state = state
        binding?.let {
            when (state) {
                INIT -> {
                    it.audioHint.setText(LanguageR.string.msg_api_press_and_speak)
                    it.audioHint.setTextColor(resources.getColor(com.torrato.core.uikit.R.color.uikit_textDarkBrown))
                    it.progressView.setProgress(0f)
                    it.progressView.progressColor = resources.getColor(R.color.msg_circle_progress)
                    it.progressView.setBackgroundResource(R.drawable.msg_shape_audio_btn_pressed)
                    it.audioButtonIcon.setImageResource(R.drawable.msg_icon_message_input_audio_mic)

                }
                PRESSED -> {
                    it.audioHint.setTextColor(resources.getColor(com.torrato.core.uikit.R.color.uikit_textDarkBrown))
                    it.progressView.progressColor = resources.getColor(com.torrato.core.uikit.R.color.uikit_dark_red)
                    it.progressView.setBackgroundResource(R.drawable.msg_shape_audio_btn_normal)
                    it.audioButtonIcon.setImageResource(R.drawable.msg_icon_message_input_audio_mic)
                }
                CANCEL -> {
                    // Same floored seconds as the runnable, taken at the moment the finger is
                    // outside, e.g. 7.9 s shows 7.
                    val roundUp = Math.floor(mAudioRecorder.getRecordDuration() / 1000.0).toInt()
                    val hintText = StringBuilder()
                    hintText.append(LocaleUtils.getString(LanguageR.string.msg_api_let_go_cancel)).append(" ").append(roundUp)
                        .append("\"")
                    it.audioHint.text = hintText.toString()
                    it.audioHint.setTextColor(resources.getColor(com.torrato.core.uikit.R.color.uikit_dark_red))
                    it.progressView.progressColor = resources.getColor(com.torrato.core.uikit.R.color.uikit_dark_red)
                    it.progressView.setBackgroundResource(R.drawable.msg_shape_audio_btn_cancel)
                    it.audioButtonIcon.setImageResource(R.drawable.msg_icon_message_input_audio_delete_white)
                }
                else -> {
                }
            }
        }
    }

    companion object {
        private const val INIT = 0
        private const val PRESSED = 1
        private const val CANCEL = 2
        /**
         * Limit in ms checked by the runnable and also the denominator of the progress fraction.
         */
        private const val MAX_TIME = 60000 + 50 //录制的最大时间
    }

    /**
     * Values passed to onStateChanged; this class sends DOWN on each press and UP whenever
     * endRecord runs.
     */
    enum class Type {
        /**
         * 操作类型
         */
        DOWN, UP, CANCEL
    }

    /**
     * onRecordComplete receives the stored path parsed as a Uri and the duration in ms returned by
     * stop().
     */
    interface RecordListener {
        /**
         * 状态改变
         * @param type 类型
         */
        fun onStateChanged(type: Type)

        /**
         * 录音完成
         * @param uri 地址
         */
        fun onRecordComplete(uri: Uri, duration: Int)
    }
}

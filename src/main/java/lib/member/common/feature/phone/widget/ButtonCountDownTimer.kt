package lib.member.common.feature.phone.widget

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts down on a "get code" button: [listener] is told each tick and the end; the button is
 * kept for the listener to restyle.
 */
class ButtonCountDownTimer(
    val button: TextView,
    millisInFuture: Long,
    countDownInterval: Long,
    private val listener: OnCountDownListener
) : CountDownTimer(millisInFuture, countDownInterval) {

    interface OnCountDownListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    override fun onTick(millisUntilFinished: Long) = listener.onTick(millisUntilFinished)

    override fun onFinish() = listener.onFinish()
}

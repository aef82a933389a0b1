/*
 * A CountDownTimer subclass bound to one button.
 */
package app.kit.login.captcha.timer

import android.os.CountDownTimer
import android.widget.TextView
import com.torrato.language_api.R
import locale.LocaleUtils

/**
 * Counts down on a "send again" button: shows the seconds left while it runs, then gives the button
 * its own text back and enables it.
 */
class CountDownTimerUtils(
    private val button: TextView,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Captured at construction, so build this while the button shows its normal text; that text is
     * what onFinish restores.
     */
    private val text: CharSequence = button.text

    override fun onTick(millisUntilFinished: Long) {
        button.isEnabled = false
        // Integer division floors the seconds: 59,990 ms left shows 59.
        button.text = LocaleUtils.getFormattedString(R.string.login_captcha_countdown, (millisUntilFinished / 1000).toInt())
    }

    override fun onFinish() {
        button.text = text
        button.isEnabled = true
    }
}

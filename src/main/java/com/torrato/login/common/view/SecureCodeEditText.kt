/*
 * A four-slot verification code entry view: characters typed into editCode are moved into the
 * codes list and the field is emptied again. showCode then redraws the four digit slots and their
 * underlines, and validateInput reports the joined code through OnInputListener. A clipboard
 * listener fills all four slots when copied text starts with four digits. Listeners are set up
 * from init through loadView, set up again on attach and removed on detach.
 */
package com.torrato.login.common.view

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.annotation.IntRange
import cn.com.torrato.login.common.databinding.LoginViewSecureCodeBinding
import java.util.regex.Pattern

class SecureCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    RelativeLayout(context, attrs) {
    /**
     * Ordered entered characters, capped at 4 by every add path; slots, underlines and the
     * reported code are all rebuilt from this list.
     */
    private val codes = mutableListOf<String>()
    private var onInputListener: OnInputListener? = null

    private val colorDefault: Int
    private val colorFocus: Int
    private var imm: InputMethodManager? = null
    private var mTextWatcher: TextWatcher? = null

    // 剪贴板，用于读取粘贴的验证码
    private var cm: ClipboardManager? = null
    private var listener: ClipboardManager.OnPrimaryClipChangedListener? = null

    private var _binding: LoginViewSecureCodeBinding? = null
    /**
     * Throws if read before loadView assigns _binding during init.
     */
    private val binding get() = _binding!!

    init {
        colorDefault = Color.parseColor("#989898")
        colorFocus = Color.parseColor("#5ED2FF")
        loadView()
    }

    private fun getClipboardData(){
        cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (cm != null){
            listener = ClipboardManager.OnPrimaryClipChangedListener {
                try {
                    // A missing clip or item gives the text "null" through Kotlin's nullable
                    // toString; it is 4 chars long but fails the digit pattern, so it is ignored.
                    val clipText:String = cm?.primaryClip?.getItemAt(0)?.text.toString()

                    // Trims every char up to and including the space character from both ends.
                    val s = clipText.trim { it <= ' ' }

                    if (TextUtils.isEmpty(s) || s.length < 4) return@OnPrimaryClipChangedListener
                    // Only the first four chars must be digits; for "1234abc" the slots get 1, 2,
                    // 3 and 4, and the rest is dropped.
                    val pattern = Pattern.compile("^[0-9]{4}.*")
                    val matches = pattern.matcher(s).matches()

                    if (matches){
                        // A pasted code replaces any partly typed one rather than being appended
                        // to it.
                        codes.clear()
                        for (codePosition in 0 until 4) {
                            if (matches) {
                                codes.add(s[codePosition].toString().trim())
                                setCaptcha(codePosition, s[codePosition].toString())
                            }
                        }
                        validateInput()
                    }
                } catch (e: Exception) {
                    // Any exception while reading the clip is logged, and the code is left as it
                    // was.
                    Log.e("PhoneCodeView", "error:$e")
                }
            }
            cm?.addPrimaryClipChangedListener(listener)
        }
    }


    private fun getPhoneCode() :String {
        val stringBuilder = StringBuilder()
        for (code in codes) {
            stringBuilder.append(code)
        }
        return stringBuilder.toString()
    }

    private fun initEvent(){
        mTextWatcher =  object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // setText("") calls this method again with empty text, which the isNotEmpty check
            // skips. For codes ["7"] and input "12345", '1', '2' and '3' are added until size 4,
            // and '4' and '5' are dropped. When codes is already full, the input is only cleared.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    val input = s.toString()
                    binding.editCode.setText("")
                    if (codes.size < 4) {
                        for (c in input) {
                            if (codes.size < 4) codes.add(c.toString())
                        }
                        showCode()
                    }
                }
            }
        }
        binding.editCode.addTextChangedListener(mTextWatcher)

        binding.editCode.setOnKeyListener(object :OnKeyListener{
            override fun onKey(dialog: View?, keyCode: Int, event: KeyEvent): Boolean {

                // 删除
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && codes.size > 0) {
                    codes.removeAt(codes.size - 1)
                    showCode()
                    return true
                }

                return false
            }
        })

        binding.editCode.onFocusChangeListener = OnFocusChangeListener { v: View?, hasFocus: Boolean ->
        }
    }

    private fun loadView() {
        _binding = LoginViewSecureCodeBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        initEvent()
        showSoftInput()

        getClipboardData()
    }

    /**
     * Slot 0's underline is set to the focus colour whatever the code; slots 1 to 3 use the
     * default colour when the code is empty.
     */
    private fun setCaptcha(@IntRange index: Int, code: String) {
        when(index) {
            0 -> {
                binding.code1.setText(code)
                binding.line1.setBackgroundColor(colorFocus)
            }
            1 -> {
                binding.code2.setText(code)
                binding.line2.setBackgroundColor(if (TextUtils.isEmpty(code)) colorDefault else colorFocus)
            }
            2 -> {
                binding.code3.setText(code)
                binding.line3.setBackgroundColor(if (TextUtils.isEmpty(code)) colorDefault else colorFocus)
            }
            3 -> {
                binding.code4.setText(code)
                binding.line4.setBackgroundColor(if (TextUtils.isEmpty(code)) colorDefault else colorFocus)
            }
        }
    }

    private fun showCode() {
        for (i in 0..3) {
            // Positions at or beyond codes.size get "", which blanks that slot and resets its
            // underline.
            val code = if (i >= codes.size) "" else codes[i]
            setCaptcha(i, code)
        }
        validateInput()
    }

    /**
     * Called after every change, including clipboard fills, so onSuccess fires each time the list
     * reaches 4 entries.
     */
    private fun validateInput() {
        if (codes.size == 4) {
            onInputListener?.onSuccess(getPhoneCode())
        } else {
            onInputListener?.onIncomplete(getPhoneCode())
        }
    }

    fun clearCode(){
        codes.clear()
        showCode()
    }

    fun getEditText() :EditText?{
        return _binding?.editCode
    }

    /**
     * The old watcher is removed before initEvent creates and adds a new one, so it is not
     * registered twice; the clipboard listener is removed and re-added for the same reason,
     * because loadView already added it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.editCode.removeTextChangedListener(mTextWatcher)
        initEvent()
        cm?.removePrimaryClipChangedListener(listener)
        cm?.addPrimaryClipChangedListener(listener)
    }

    override fun onDetachedFromWindow() {

        // Detaching drops the watcher, key, focus and clipboard listeners; onAttachedToWindow
        // restores them.
        binding.editCode.removeTextChangedListener(mTextWatcher)
        binding.editCode.setOnKeyListener(null)
        binding.editCode.onFocusChangeListener = null

        super.onDetachedFromWindow()
        if (cm != null) {
            cm?.removePrimaryClipChangedListener(listener)
        }
    }

    /**
     * Lets a caller stop clipboard autofill while the view is still attached.
     */
    fun removePrimaryClipChangedListener(){
        if (cm != null) {
            cm?.removePrimaryClipChangedListener(listener)
        }
    }

    fun setOnInputListener(onInputListener: OnInputListener) {
        this.onInputListener = onInputListener
    }

    interface OnInputListener {
        fun onIncomplete(code: String)
        fun onSuccess(code: String)
    }

    /**
     * Focus and keyboard requests run after a 200 ms delay on the field's message queue; nothing
     * is posted when imm is null.
     */
    fun showSoftInput(){
        imm?.let {
            binding?.let {
                binding.editCode?.postDelayed({
                    binding.editCode?.requestFocus()
                    // 打开键盘
                    imm?.showSoftInput(binding.editCode, 0)
                }, 200)
            }
        }
    }

}

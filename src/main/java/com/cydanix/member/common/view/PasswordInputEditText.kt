/*
 * A four-slot code entry view: a hidden EditText (etCode) receives each keystroke, the watcher
 * moves the typed text into the codes list and empties the field, and showCode redraws four digit
 * views and their underline colours from that list. Backspace is caught as a key event and drops
 * the last entry. A clipboard listener registered during construction fills all four slots when
 * newly copied text starts with four digits. Construction inflates the binding, wires listeners,
 * requests the keyboard and registers the clipboard listener in that order, and clearListener
 * detaches them again.
 */
package com.cydanix.member.common.view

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
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.annotation.IntRange
import com.cydanix.member.common.databinding.ViewTeenModelPasswordInputBinding
import java.util.regex.Pattern

class PasswordInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    /**
     * Set once in loadView during init; reading binding before that throws.
     */
    private var _binding: ViewTeenModelPasswordInputBinding? = null
    /**
     * Entered slots in order; the watcher stops adding at four, and the clipboard path clears the
     * list before adding exactly four.
     */
    private val codes = ArrayList<String>()
    private val colorDefault = Color.parseColor("#989898")
    private val colorFocus = Color.parseColor("#5ED2FF")
    private var imm: InputMethodManager? = null
    private var mTextWatcher: TextWatcher? = null
    private var listener: ClipboardManager.OnPrimaryClipChangedListener? = null
    private var cm: ClipboardManager? = null
    private var onInputListener: OnInputListener? = null

    private val binding get() = _binding!!

    /**
     * Only reacts to clipboard changes made after registration, not to content already on the
     * clipboard.
     */
    private fun getClipboardData() {
        cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (cm == null)return
        listener = ClipboardManager.OnPrimaryClipChangedListener {
            try {
                val text =
                    cm?.primaryClip?.getItemAt(0)?.text.toString().trim { it <= ' ' }
                //正则表达式，判断字符串是否以4位数字开头
                if (!TextUtils.isEmpty(text) && text.length > 3) {
                    val isNumeric: Boolean = Pattern.compile("^[0-9]{4}.*").matcher(text).matches()
                    if (isNumeric) {
                        // Replaces anything typed, so slots 0–3 end up holding text[0] to text[3].
                        codes.clear()
                        for (index in 0 .. 3){
                            if(isNumeric){
                                codes.add(text[index].toString().trim())
                                setCaptcha(index,text[index].toString())
                            }
                        }
                        validateInput()
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading the clip is logged here and not rethrown.
                Log.e("PhoneCodeView", "error:$e")
            }
        }
        cm?.addPrimaryClipChangedListener(listener)
    }


    private fun initEvent() {
        //edittext输入监听
        mTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    // Emptying the field keeps each keystroke arriving as fresh text; the nested
                    // callback this triggers sees an empty Editable and does nothing.
                    binding.etCode.setText("")
                    // Input past the fourth slot is discarded.
                    if (codes.size < 4){
                        codes.add(editable.toString())
                        showCode()
                    }
                }
            }
        }
        binding.etCode.addTextChangedListener(mTextWatcher)

        // An empty field produces no text change on backspace, so deletion is handled here; only
        // ACTION_DOWN counts, so one press removes one entry, and the event is consumed only when
        // something was removed.
        binding.etCode.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && codes.size > 0) {
                codes.removeAt(codes.size - 1)
                showCode()
                return@setOnKeyListener true
            }
            false
        }
        binding.etCode.onFocusChangeListener =
            OnFocusChangeListener { _, _ -> }
    }

    fun getEditText(): EditText? {
        return _binding?.etCode
    }

    init {
        loadView()
    }

    private fun loadView() {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        _binding = ViewTeenModelPasswordInputBinding.inflate(LayoutInflater.from(context), this, true)
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Must follow inflation because initEvent reads binding.
        initEvent()
        showSoftInput()
        //从剪贴板获取数据
        getClipboardData()
    }

    private fun setCaptcha(@IntRange i: Int, s: String) {
        when (i) {
            0 -> {
                binding.tvCode1.setText(s)
                // Slot 0's line always takes the focus colour, while slots 1–3 return to the
                // default colour when given an empty string.
                binding.codeLine1.setBackgroundColor(colorFocus)
            }

            1 ->{
                binding.tvCode2.setText(s)
                binding.codeLine2.setBackgroundColor(if (!TextUtils.isEmpty(s)) colorFocus else colorDefault)
            }

            2 -> {
                binding.tvCode3.setText(s)
                binding.codeLine3.setBackgroundColor(if (!TextUtils.isEmpty(s)) colorFocus else colorDefault)
            }

            3 ->{
                binding.tvCode4.setText(s)
                binding.codeLine4.setBackgroundColor(if (!TextUtils.isEmpty(s)) colorFocus else colorDefault)
            }
        }
    }

    private fun showCode() {
        // Slots past codes.size are blanked: with codes ["5","2"], slots 2 and 3 show "" and the
        // default line colour.
        for (index in 0 until 4) {
            setCaptcha(index,  if(index >= codes.size) "" else codes[index] )
        }
        validateInput()
    }

    private fun validateInput() {
        codes.size
    }

    /**
     * Joins the entries in order, e.g. ["1","2","3","4"] gives "1234"; an empty list gives "".
     */
    private val phoneCode: String
        get() {
            val builder = StringBuilder()
            for (code in codes) {
                builder.append(code)
            }
            return builder.toString()
        }

    fun clearCode() {
        codes.clear()
        showCode()
    }

    /**
     * Detaches the watcher, key, focus and clipboard listeners.
     */
    fun clearListener() {
        binding.etCode.removeTextChangedListener(mTextWatcher)
        binding.etCode.setOnKeyListener(null)
        binding.etCode.onFocusChangeListener = null
        cm?.removePrimaryClipChangedListener(listener)
    }

    /**
     * Removes only the clipboard listener; the field's listeners stay attached.
     */
    fun removePrimaryClipChangedListener() {
        if (cm != null) {
            cm?.removePrimaryClipChangedListener(listener)
        }
    }

    fun setOnInputListener(onInputListener: OnInputListener) {
    }

    interface OnInputListener

    fun showSoftInput() {
        if (imm != null && binding.etCode != null) {
            // Runs from init, so focus and the keyboard request are deferred 200 ms through the
            // view's queue.
            binding.etCode?.postDelayed({
                binding.etCode?.requestFocus()
                imm?.showSoftInput(binding.etCode, 0)
            }, 200)
        }
    }
}

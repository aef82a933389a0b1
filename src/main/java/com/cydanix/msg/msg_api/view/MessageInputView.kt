/*
 * A chat input bar that inflates its own layout, hosts an emoji panel and an options area below
 * the text box, and reports user actions through MessageListener. A global layout listener on the
 * activity's decor view watches for keyboard show and hide transitions. On show, both bottom
 * panels are resized to the measured keyboard height and hidden. On hide, the input collapses
 * unless a panel is open or about to open. Switching from keyboard to a panel hides the keyboard
 * and reveals the panel 100 ms later, with isExtendLayoutPending blocking the collapse in between.
 * No callback is delivered until setOnClickViewListener supplies a listener.
 */
package com.cydanix.msg.msg_api.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.KeyboardUtils
import com.torrato.core.uikit.R as UiKitR
import com.torrato.core.uikit.emoji.view.UiKitEmojiView
import com.torrato.language_api.R as LanguageR
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgViewMessageInputBinding

import text.utils.EditTextUtils
import app.storage.StorageManager2
import msg.manager.MsgHelper
import navigation.FloatViewChecker
import locale.LocaleUtils
import words.SensitiveWords
import com.cydanix.DensityUtil
import app.session.SessionManager
import app.util3.ToastUtils

/**
 * Acts as the click listener for its own buttons and as the GIF listener for the embedded emoji
 * view.
 */
class MessageInputView : ConstraintLayout, View.OnClickListener,
    UiKitEmojiView.GifClickListener {
    private val TAG = MessageInputView::class.java.simpleName
    private var mView: MsgViewMessageInputBinding? = null
    private var mContext: Context? = null
    private var inputMethodManager: InputMethodManager? = null
    private var keyboardHeight = 0
    /**
     * Created in init; runs the 100 ms panel reveals and the 500 ms layout notification.
     */
    private var mHandler: Handler? = null

    //记录可视区域底部的最大值
    private var heightMax = 0
    /**
     * Keyboard visibility seen on the previous layout pass, so observekeyBoard reacts only to
     * transitions.
     */
    private var isVisiableForLast = false
    //底部扩展窗口即将显示（等待键盘收起）
    private var isExtendLayoutPending = false
    private var listener: MessageListener? = null
    /**
     * Set by setData; at 0 or below, afterTextChanged applies no length limit.
     */
    private var maxWordsCount = 0
    private var emojiView: UiKitEmojiView? = null

    //ban添加及语音按钮
    private var isBanAddAndAudio = false
    /**
     * When true, an empty text box hides the send button instead of only disabling it.
     */
    private var showAddBtn: Boolean = true
    /**
     * ivEmoji and ivEmojiOnInput show keyboardResId while the emoji panel is open or opening, and
     * emojiResId otherwise.
     */
    private var emojiResId: Int = R.drawable.msg_icon_message_input_emoji
    private var keyboardResId: Int = R.drawable.msg_icon_message_input_keyboard


    /**
     * Held in a field so the same instance can be removed in onDetachedFromWindow; a fresh lambda
     * there would not match.
     */
    private val globalListener = ViewTreeObserver.OnGlobalLayoutListener { observekeyBoard() }


    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(attrs, 0)
    }

    /**
     * TextUtils.isEmpty is true for null, so the !! is reached only with non-empty text.
     */
    override fun clickEmojiGif(content: String?) {
        if (!TextUtils.isEmpty(content)) {
            this.listener?.onEmojiGifClick(content!!)
            listener?.onLayoutChanged()
        }
    }

    /**
     * Toggles between emoji panel and keyboard and always closes the options area first. An open
     * panel is replaced by the keyboard at once. Otherwise the keyboard is hidden and the panel
     * appears only after 100 ms, so the layout pass caused by the keyboard hiding finds the
     * pending flag set.
     */
    private fun clickEmojiOrKeyBoard() {
        mView?.inputOptionsArea?.visibility = GONE
        if (mView?.layoutEmoji?.visibility == VISIBLE) {
            mView?.ivEmoji?.setImageResource(emojiResId)
            mView?.ivEmojiOnInput?.setImageResource(emojiResId)
            showSoftInput()
            listener?.onLayoutChanged()
            mView?.layoutEmoji?.visibility = GONE
        } else {
            mView?.inputEditText?.clearFocus()
            inputMethodManager?.hideSoftInputFromWindow(
                (context as Activity).window.peekDecorView()
                    .windowToken, 0
            )
            // Must be set before the keyboard-hide layout pass runs, or observekeyBoard would
            // collapse the input.
            isExtendLayoutPending = true
            mHandler?.postDelayed({
                isExtendLayoutPending = false
                mView?.layoutEmoji?.visibility = View.VISIBLE
                listener?.onLayoutChanged()
            }, 100)
            mView?.ivEmoji?.setImageResource(keyboardResId)
            mView?.ivEmojiOnInput?.setImageResource(keyboardResId)
        }
    }

    /**
     * Always hides both panels and resets the emoji icons; isShow is only passed to the listener.
     * It is true when the keyboard replaces the panels and false from hideMsgInputLayout.
     */
    private fun hideBottomExtendLayout(isShow: Boolean) {
        listener?.onExtendLayoutVisibilityChanged(isShow)
        mView?.inputOptionsArea?.visibility = GONE
        mView?.layoutEmoji?.visibility = GONE
        mView?.ivEmoji?.setImageResource(emojiResId)
        mView?.ivEmojiOnInput?.setImageResource(emojiResId)
    }

    /**
     * Inflates with this as parent, reads the hideEmojiGif attribute, applies the cached keyboard
     * height, wires listeners, and adds the emoji view to layoutEmoji. The layout listener is
     * registered only when the context is an Activity.
     */
    private fun init(
        attrs: AttributeSet?,
        defStyle: Int
    ) {
        val binding: MsgViewMessageInputBinding =
            MsgViewMessageInputBinding.bind(
                inflate(
                    context,
                    R.layout.msg_view_message_input,
                    this
                )
            )
        mView = binding
        var hideEmojiGif = false
        if (attrs != null) {
            // Load attributes
            val a =
                context.obtainStyledAttributes(
                    attrs, UiKitR.styleable.UiKitEmojiconGif, defStyle, 0
                )
            hideEmojiGif =
                a.getBoolean(UiKitR.styleable.UiKitEmojiconGif_uikit_hideEmojiGif, false)
            a.recycle()
        }

        // A missing cache entry yields 0, which setLayoutKeyboardHeight ignores, leaving the
        // panels at their layout heights.
        setLayoutKeyboardHeight(
            StorageManager2.defaultCache.getInt("key_board_height", 0)
        )
        initListener()
        emojiView = UiKitEmojiView(context, hideEmojiGif)
        emojiView?.setListener(this)
        inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        mHandler = Handler()
        mView?.layoutEmoji?.addView(emojiView)
        emojiView?.setUpWithEditText(mView?.inputEditText)
        (context as? Activity)?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(
            globalListener
        )
    }

    private fun initListener() {
        mView?.inputEditText?.setOnClickListener(this)
        mView?.inputSendButton?.setOnClickListener(this)
        // Send stays disabled until changeButtonModel sees non-empty text.
        mView?.inputSendButton?.isEnabled = false
        mView?.btnTogetherPlay?.setOnClickListener(this)
        mView?.ivEmoji?.setOnClickListener(this)
        mView?.ivEmojiOnInput?.setOnClickListener(this)
        mView?.ivAudio?.setOnClickListener(this)
        mView?.ivGift?.setOnClickListener(this)
        mView?.ivAlbum?.setOnClickListener(this)
        mView?.ivAlbumOnInput?.setOnClickListener(this)
        mView?.ivCamera?.setOnClickListener(this)
        mView?.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Stamps the current time on the edit text before every change.
                mView?.inputEditText?.setStartEditTime(System.currentTimeMillis())
            }

            override fun onTextChanged(
                s: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // The listener gets the raw text before any trimming. Over the limit, a trailing
            // bracketed token, taken from the first '[', is dropped whole if
            // SensitiveWords.NEW_DATA contains it, with a toast. The text is then hard-cut.
            // Example: limit 5 and "hi[ab]" (length 6) gives "hi" if "[ab]" is listed, otherwise
            // "hi[ab".
            override fun afterTextChanged(s: Editable) {
                var temp = s.toString()
                listener?.onTextChanged2(temp)
                if (!TextUtils.isEmpty(temp) && maxWordsCount > 0 && temp.length > maxWordsCount) {
                    // 编辑框的内容大于指定长度
                    if (temp.endsWith("]") && temp.contains("[")) {
                        val startIndex = temp.indexOf("[")
                        MsgHelper.getLogger()
                            .i(TAG, "checkEditTextWithLength :: startIndex = $startIndex")
                        if (startIndex < temp.lastIndex) {
                            val emojiText = temp.substring(startIndex)
                            MsgHelper.getLogger()
                                .i(TAG, "checkEditTextWithLength :: emojiText = $emojiText")
                            val newData = SensitiveWords.NEW_DATA
                            if (newData.contains(emojiText)) {
                                temp = temp.substring(0, startIndex)
                                ToastUtils.showToastRes(
                                    LanguageR.string.input_toast_beyond_words_limit
                                )
                            }
                        }
                    }
                    // Removing the token may still leave text over the limit, so the hard cut runs
                    // either way.
                    if (temp.length > maxWordsCount) {
                        temp = temp.substring(0, maxWordsCount)
                    }
                    // setText re-enters this watcher; the second pass is within the limit and does
                    // not call setText again.
                    mView?.inputEditText?.setText(temp)
                }
                // Button state follows the trimmed text.
                changeButtonModel(temp)
            }
        })
    }

    // 观察键盘
    private fun observekeyBoard() {
        // heightMax keeps the largest visible-frame bottom seen and treats it as the keyboard-free
        // bottom, so the difference is the keyboard height. Example: heightMax 2340 and bottom
        // 1500 give 840. Visibility itself comes from QMUIKeyboardHelper, not from that
        // difference.
        val r = Rect() //获取当前界面可视部分
        rootView?.getWindowVisibleDisplayFrame(r)
        //获取屏幕的高度
        val screenHeight = r.bottom
        if (screenHeight > heightMax) heightMax = screenHeight
        //此处就是用来获取键盘高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
        val tempKeyBoardHeight = heightMax - screenHeight
        var isVisiable = QMUIKeyboardHelper.isKeyboardVisible( context as Activity)
        //键盘收起且底部扩展窗口不可见时，通知监听者
        if (isVisiableForLast && !isVisiable && !isExtendLayoutVisibility()) {
            listener?.onExtendLayoutVisibilityChanged(false)
        }
        // On a show transition, the panels take the keyboard's height so a later swap keeps the
        // bar in place. On a hide transition, the input collapses only if no panel is pending or
        // open.
        if (isVisiable && isVisiable != isVisiableForLast) {
            //显示键盘
            setLayoutKeyboardHeight(tempKeyBoardHeight)
            hideBottomExtendLayout(true)
        } else if (!isVisiable && isVisiable != isVisiableForLast && !isExtendLayoutPending && !isExtendLayoutVisibility()) {
            //隐藏键盘
            hideMsgInputLayout()
        }
        // Stored last so the next pass compares against this one.
        isVisiableForLast = isVisiable
        if (isVisiable) {
            // INVISIBLE, unlike the GONE set just above, keeps the area's height in the layout
            // while the keyboard is up.
            mView?.inputOptionsArea?.visibility = INVISIBLE
        }
    }

    //设置键盘高度。软键盘弹出时，通过此方法设置底部拓展输入窗口的高度。
    private fun setLayoutKeyboardHeight(height: Int) {
        MsgHelper.getLogger()
            .d(
                TAG,
                "setLayoutKeyboardHeight: keyboardHeight = $height ，" + " window visibility " + (this as View).fitsSystemWindows
            )
        //如键盘高度无效，之间直接返回。
        if (height <= 0) {
            return
        }
        val inOptions = mView?.inputOptionsArea?.layoutParams
        inOptions?.height = height
        val emoloLayout = mView?.layoutEmoji?.layoutParams
        emoloLayout?.height = height
        listener?.onLayoutChanged()
    }

    fun addEmojiCollection(url: String?) {
        emojiView?.addEmojiCollection(url)
    }

    /**
     * Example: showAddBtn true and "" gives a hidden, disabled button; "a" gives a visible,
     * enabled one; showAddBtn false and "" gives a visible but disabled one.
     */
    fun changeButtonModel(str: String) {
        //输入框为空且可以显示增加按钮时，隐藏发送按钮
        mView?.inputSendButton?.visibility = if (showAddBtn && TextUtils.isEmpty(str)) GONE else VISIBLE
        MsgHelper.getLogger().i("mydata", "我自己设置:" + !TextUtils.isEmpty(str))
        mView?.inputSendButton?.isEnabled = !TextUtils.isEmpty(str)
    }

    val audioBtn: ImageView?
        get() = mView?.ivAudio
    val editText: EditText?
        get() = mView?.inputEditText
    /**
     * Returns inputEmoji, which is not one of the views given a click listener in initListener.
     */
    val emojiBtn: ImageView?
        get() = mView?.inputEmoji
    val emojiLayout: LinearLayout?
        get() = mView?.layoutEmoji
    val audioRecordButton: AudioRecordButton?
        get() = mView?.inputAudioButton

    //隐藏键盘
    fun hideMsgInputLayout() {
        // Returns early once the context is no longer alive, so a finished screen is not touched.
        if (!CommonUtil.isContextAlive(context)) {
            return
        }
        mView?.inputEditText?.clearFocus()
        KeyboardUtils.hideSoftInputAndClear(context as? Activity, null)
        hideBottomExtendLayout(false)
    }

    /**
     * The chat room mode hides the function row and together-play button and shows the inline
     * album and emoji buttons. The 60dp right padding keeps the text clear of those buttons.
     */
    fun initBottom(isChatRoom: Boolean) {
        if (isChatRoom) {
            //聊天室
            mView?.run {
                btnTogetherPlay.visibility = View.GONE
                llBottomFunction.visibility = View.GONE
                ivAlbumOnInput.visibility = View.VISIBLE
                ivEmojiOnInput.visibility = View.VISIBLE
                inputEditText.setPadding(0, 0, DensityUtil.dp2px(60), 0)
            }
        } else {
            mView?.inputEditText?.setPadding(0, 0, DensityUtil.dp2px(0), 0)
        }
    }

    fun isExtendLayoutVisibility(): Boolean {
        // Consulted by observekeyBoard so a keyboard hide does not collapse an open panel.
        return mView?.inputOptionsArea?.visibility == VISIBLE || mView?.layoutEmoji?.visibility == VISIBLE
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.input_edit_text -> {
                mView?.inputOptionsArea?.visibility = View.GONE
            }
            R.id.btn_together_play -> {
                listener?.onTogetherPlayClick()
            }
            R.id.iv_audio -> {
                // Voice is refused while the live float view is showing, before the ban check
                // hands off to onAudioBanned.
                if (FloatViewChecker.isLiveFloatViewShowing()) {
                    ToastUtils.showToastText(
                        LocaleUtils.getString(
                            LanguageR.string.msg_toast_forbiden_voice_in_live
                        )
                    )
                    return
                }
                if (isBanAddAndAudio) {
                    listener?.onAudioBanned()
                    return
                }
                // Toggles the options area. If it is open, the keyboard is raised and the area
                // hidden 100 ms later. If it is closed, the same pending-flag pattern as the emoji
                // toggle is used, with the keyboard hidden right away.
                val current = mView?.inputOptionsArea?.visibility == VISIBLE
                if (current) {
                    (context as? Activity)?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
                    showSoftInput()
                    mHandler?.postDelayed({ mView?.inputOptionsArea?.visibility = View.GONE }, 100)
                } else {
                    isExtendLayoutPending = true
                    mHandler?.postDelayed({
                        isExtendLayoutPending = false
                        mView?.inputOptionsArea?.visibility = View.VISIBLE
                    }, 100)
                    KeyboardUtils.hideSoftInputAndClear(context as? Activity, null)
                }
                // The emoji panel always closes here, but its icons are not reset.
                mView?.layoutEmoji?.visibility = View.GONE
                // Fires after both 100 ms posts so the listener sees the settled layout.
                mHandler?.postDelayed({ listener?.onLayoutChanged() }, 500)
            }
            R.id.iv_gift -> {
                // Only an explicit true blocks the gift; a null flag is treated as not young.
                if (SessionManager.getInstance().getCurrentMember().is_young == true) {
                    ToastUtils.showToastRes(
                        LanguageR.string.msg_api_limit_teens_tip
                    )
                    return
                }
                // The input collapses before the gift callback runs.
                hideMsgInputLayout()
                listener?.onGiftClick()
            }
            R.id.iv_album -> {
                listener?.openAlbum()
            }
            R.id.iv_album_on_input -> {
                listener?.openAlbum()
            }
            R.id.iv_camera -> {
                listener?.openCamera()
            }
            R.id.iv_emoji -> {
                clickEmojiOrKeyBoard()
            }
            R.id.iv_emoji_on_input -> {
                clickEmojiOrKeyBoard()
            }
            R.id.input_send_button -> {
                mView?.inputOptionsArea?.visibility = View.GONE
                // The text box is not cleared here.
                listener?.onSend(mView?.inputEditText?.text.toString())
                listener?.onLayoutChanged()
            }
        }
    }


    //键盘弹出
    fun showSoftInput() {
        // Focus is requested first because the keyboard is shown for the focused view.
        mView?.inputEditText?.requestFocus()
        inputMethodManager?.showSoftInput(mView?.inputEditText, 0)
    }

    fun setBanAddAndAudio(banAddAndAudio: Boolean) {
        isBanAddAndAudio = banAddAndAudio
    }

    /**
     * setText runs the watcher, so the length limit applies. The cursor moves to the end of the
     * text, and toggleSoftInput flips the keyboard's current state.
     */
    fun setContent(content: String) {
        mView?.inputEditText?.requestFocus()
        mView?.inputEditText?.setText(content)
        mView?.inputEditText?.let { EditTextUtils.setSafeSelection(it, content.length) }
        inputMethodManager?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        changeButtonModel(content)
    }

    /**
     * Each focus gain switches the window to adjust-resize, writing the mode only when it differs.
     */
    fun setData(maxLength: Int) {
        maxWordsCount = maxLength
        mView?.inputEditText?.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, isFocus: Boolean ->
                MsgHelper.getLogger().i(TAG, " isfocus = $isFocus")
                if (isFocus) {
                    val window = (context as? Activity)?.window
                    if (window != null) {
                        if (window.attributes.softInputMode !=
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        ) window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        )
                    }
                }
            }
    }

    fun setEditText(name: String) {
        val contentText = mView?.inputEditText?.text.toString().trim()
        val content =
            (if (TextUtils.isEmpty(contentText)) "" else "$contentText ") + "@" + name + " "
        mView?.inputEditText?.requestFocus()
        mView?.inputEditText?.setText(content)
        mView?.inputEditText?.let { EditTextUtils.setSafeSelection(it, content.length) }
        inputMethodManager?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Replaces any previous listener; every callback before this call is dropped.
     */
    fun setOnClickViewListener(context: Context?, listener: MessageListener) {
        mContext = context
        this.listener = listener
    }

    fun setRootBackgroundColor(color: Int) {
        mView?.rootLayout?.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setSendButtonEnable(enable: Boolean) {
        mView?.inputSendButton?.isEnabled = enable
    }

    /**
     * Shows the send button at once whatever the text; the next text change applies the empty-text
     * rule again.
     */
    fun showAddBtn(isShow: Boolean) {
        showAddBtn = isShow
        mView?.inputSendButton?.visibility = View.VISIBLE
    }

    // 输入栏各操作的回调
    interface MessageListener {
        fun onGiftClick()
        fun openCamera()
        fun openAlbum()
        fun onTogetherPlayClick()
        fun  onExtendLayoutVisibilityChanged(isShow: Boolean)
        /**
         * Called only with non-empty GIF content.
         */
        fun onEmojiGifClick(content: String)
        fun onSend(content: String)
        fun onLayoutChanged()
        /**
         * Receives the raw text before the length limit is applied.
         */
        fun onTextChanged2(content: String)
        fun onAudioBanned()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // 窗口可见时设置软键盘调整模式
        super.onWindowVisibilityChanged(visibility)
        // Applied every time the window becomes visible again.
        if (visibility == VISIBLE) {
            (context as? Activity)?.window?.setSoftInputMode(
                SOFT_INPUT_ADJUST_RESIZE
            )
        }
    }

    /**
     * Removes the same globalListener instance that init registered.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //移除listener
        (context as? Activity)?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
            globalListener
        )
    }


}

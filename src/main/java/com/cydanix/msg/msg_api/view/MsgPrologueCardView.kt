/*
 * Shows a card with a title and two suggested lines of text, and hides it unless the card data
 * holds at least two entries. Taps on the close icon and on either line go to one listener, and
 * each line passes along its displayed text.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemPrologueCardBinding
import com.cydanix.msg.msg_common.msg.bean.PrologueCard
import locale.LocaleUtils

internal class MsgPrologueCardView : LinearLayout {
    private val TAG = MsgPrologueCardView::class.java.simpleName
    /**
     * Filled in init before any click handler is attached.
     */
    private var binding: MsgItemPrologueCardBinding? = null
    private var listener: OnPrologueCardClickListener? = null

    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) { init() }
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) { init() }

    private fun init(){
        binding = MsgItemPrologueCardBinding.bind(View.inflate(context, R.layout.msg_item_prologue_card, this))
        // The close icon reports onCardClick; there is no separate close event.
        binding?.closeIcon?.setOnClickListener {
            listener?.onCardClick()
        }

        binding?.prologue1Text?.setOnClickListener {
            listener?.onTextClick(binding?.prologue1Text?.text?.toString())
        }

        binding?.prologue2Text?.setOnClickListener {
            listener?.onTextClick(binding?.prologue2Text?.text?.toString())
        }
    }
    fun setOnClickViewListener(listener: OnPrologueCardClickListener?){
        this.listener = listener
    }

    /**
     * A null card or fewer than two entries hides the whole view; with three entries, for example,
     * only the first two are shown.
     */
    fun setPrologueCard(card: PrologueCard?) {
        if(card == null || (card.content_list?.size ?: 0) < 2){
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        binding?.prologue1Text?.text = card?.content_list?.get(0)
        binding?.prologue2Text?.text = card?.content_list?.get(1)
        // A null title falls back to a localized default string.
        binding?.titleText?.text = card?.title_content ?: LocaleUtils.getString(com.torrato.language_api.R.string.msg_api_click_send_tie_intelligent)
    }

    interface OnPrologueCardClickListener{

        fun onCardClick()

        fun onTextClick(content: String?)
    }
}

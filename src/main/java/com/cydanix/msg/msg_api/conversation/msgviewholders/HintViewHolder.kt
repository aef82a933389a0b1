/*
 * Renders a hint message as HTML with tappable links, then sets the timestamp label. The content
 * is produced from the current session member's id together with the message's self member id and
 * parsed with Html.fromHtml. Each URLSpan is handed to MsgTextLinkUtils.replaceSpan on a
 * SpannableStringBuilder copy, and that copy becomes the view text.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import com.torrato.base.common.utils.DateUtils
import com.cydanix.msg.msg_api.databinding.MsgItemHolderHintBinding
import com.cydanix.msg.msg_api.utils.MsgTextLinkUtils
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.session.SessionManager
import text.utils.StringUtils

class HintViewHolder(view: View) : BaseMsgViewHolder(view) {
    var rootView: View = view
    var binding: MsgItemHolderHintBinding? = null

    init {
        binding = MsgItemHolderHintBinding.bind(itemView)
    }

    fun bind(impl: MsgBeanImpl?, position: Int, showTime: Boolean) {
        val conent = impl?.hint?.getHintContent(SessionManager.getCurrentMember().id, impl.selfMemberId) ?: ""
        binding?.msgItemHintArea?.visibility = if (StringUtils.isNullLiteral(conent)) View.GONE else View.VISIBLE
        // LinkMovementMethod is needed for the clickable spans in the text to receive taps.
        binding?.msgItemHint?.movementMethod = LinkMovementMethod.getInstance()
        try {
            val text = Html.fromHtml(conent)
            val span = SpannableStringBuilder(text)
            // All URLSpans are gathered up front across the whole parsed text, so the replacements
            // made in the loop below do not change which spans get visited.
            val spans: Array<URLSpan> = span.getSpans(0, text.length, URLSpan::class.java)
            // Clear the click listener before the link spans are replaced
            binding?.msgItemHint?.setOnClickListener(null)
            for (urlSpan in spans) {
                if (urlSpan != null) {
                    MsgTextLinkUtils.replaceSpan(itemView.context, span, urlSpan)
                }
            }
            binding?.msgItemHint?.text = span
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateTime(showTime, impl, position)
    }

    fun updateTime(showTime: Boolean, impl: MsgBeanImpl?, position: Int) {
        if (!showTime || impl == null) {
            binding?.msgItemTime?.visibility = View.GONE
            return
        }
        if (showTime) {
            binding?.msgItemTime?.visibility = View.VISIBLE
            val time = impl.createdAt.time
            binding?.msgItemTime?.text = DateUtils.formatDateParts(time, 5, 1)
        } else {
            binding?.msgItemTime?.visibility = View.GONE
        }
    }
}

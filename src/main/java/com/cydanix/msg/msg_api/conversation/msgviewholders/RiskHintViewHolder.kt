/*
 * Shows a risk hint card under a message. The card has two buttons whose enabled state and colors
 * follow riskHint.enable. Call setListener before the user taps, or the taps only change local
 * state. Tapping cancelButton takes the confirm path: it disables the hint, writes it back into
 * the bean, greys both buttons and calls onConfirm. Tapping positiveButton only calls onCancel and
 * leaves everything enabled.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.graphics.Color
import android.view.View
import com.torrato.base.common.utils.JsonUtil
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderRiskHintBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class RiskHintViewHolder : BaseMsgViewHolder {
    var rootView: View
    var binding: MsgItemHolderRiskHintBinding? = null
    /**
     * Stays null until setListener is called, and the click paths then skip the callback.
     */
    private var listener: RiskHintListener? = null


    constructor(view: View) : super(view) {
        rootView = view
        binding = MsgItemHolderRiskHintBinding.bind(itemView)
    }

    /**
     * Writes the disabled hint into the bean first, so a later rebind of this row takes the
     * disabled branch of updateRiskHint. It then applies that look at once and reports msgId.
     */
    private fun onConfirmRiskClick(bean: MsgBeanImpl, holder: RiskHintViewHolder, view: View?) {
        // riskHint is parsed from the content each time: the disabled hint is written back as it.
        val riskHint = bean.riskHint?.apply { enable = false }
        bean.setRiskHint(JsonUtil.toJson(riskHint))
        holder.binding?.cancelButton?.isEnabled = false
        holder.binding?.positiveButton?.isEnabled = false
        // These are the same drawables and text color as the disabled branch of updateRiskHint, so
        // the look stays the same after a rebind.
        holder.binding?.cancelButton?.setBackgroundResource(R.drawable.bg_33ffffff_core16)
        holder.binding?.positiveButton?.setBackgroundResource(R.drawable.bg_ff74b1a2_core16)
        holder.binding?.cancelButton?.setTextColor(Color.WHITE)
        holder.listener?.onConfirm(bean.msgId)
    }

    /**
     * Only forwards msgId, which may be null. The hint stays enabled and the buttons keep their
     * state.
     */
    private fun onCancelRiskClick(holder: RiskHintViewHolder, bean: MsgBeanImpl?, view: View?) {
        holder.listener?.onCancel(bean?.msgId)
    }

    fun updateRiskHint(bean: MsgBeanImpl?) {
        // A null bean or a missing riskHint returns before any view is touched, so riskHintLayout
        // keeps whatever visibility an earlier bind left.
        if (bean == null) return
        if (bean.riskHint == null) return
        binding?.riskHintLayout?.visibility = View.VISIBLE
        if (bean.riskHint?.enable == true) {
            binding?.cancelButton?.isEnabled = true
            binding?.positiveButton?.isEnabled = true
            binding?.cancelButton?.setBackgroundResource(R.drawable.bg_f2f3f7_core20)
            binding?.positiveButton?.setBackgroundResource(R.drawable.bg_5ed2ff_core20)
            binding?.cancelButton?.setTextColor(Color.parseColor("#303030"))
            // cancelButton leads to onConfirm and positiveButton leads to onCancel.
            binding?.cancelButton?.setOnClickListener { onConfirmRiskClick(bean, this, it) }
            binding?.positiveButton?.setOnClickListener { onCancelRiskClick(this, bean, it) }
        } else {
            // No listeners are set in this branch, and the buttons are disabled.
            binding?.cancelButton?.isEnabled = false
            binding?.positiveButton?.isEnabled = false
            binding?.cancelButton?.setBackgroundResource(R.drawable.bg_33ffffff_core16)
            binding?.cancelButton?.setTextColor(Color.WHITE)
            binding?.positiveButton?.setBackgroundResource(R.drawable.bg_ff74b1a2_core16)
        }
    }

    fun setListener(listener: RiskHintListener?) {
        this.listener = listener
    }

    interface RiskHintListener {
        fun onCancel(msgID: String?)

        fun onConfirm(msgID: String?)
    }
}

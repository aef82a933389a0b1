/*
 * Lists the second-level report choices of one parent option, always ending with an extra "other
 * feedback" row that shows a free-text input instead of a checkable option. showSubOptions
 * replaces the whole list and remembers the parent, and getItemViewType then marks only the last
 * position as that input row. A click on any row goes to one ReportOptionClickListener with its
 * holder and option, while typing in the input row reaches the injected TextWatcher and a
 * CustomInputGravityWatcher.
 */
package com.altaza.msg.report

import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView
import com.altaza.msg.report.databinding.MeowItemPetReportCustomBinding
import com.altaza.msg.report.databinding.MeowItemPetReportOptionBinding
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.feature.config.bean.PetChatReportOption
import text.utils.EditTextUtils
import locale.LocaleUtils

/**
 * Pet 聊天室反馈 列表 Adapter
 */
internal class MeowPetReportListAdapter(
    private val layoutInflater: LayoutInflater,
    private val textWatcher: TextWatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val OPTION_VIEW_TYPE = 0
        private const val CUSTOM_VIEW_TYPE = 1
    }

    private var listener: ReportOptionClickListener? = null
    private var currentParentOption: PetChatReportOption? = null
    private val options = mutableListOf<PetChatReportOption>()
    /**
     * Minimum height of the input row: 42sp in pixels plus 32.toPx(), truncated to Int; at a
     * scaled density of 2.0 the sp part is 84.
     */
    private val itemMinHeight: Int = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 42f, layoutInflater.context.resources.displayMetrics
    ) + 32.toPx()).toInt()

    fun setOnOptionClickListener(listener: ReportOptionClickListener) {
        this.listener = listener
    }

    /**
     * 展示二级选项
     * @param parentOption 父级选项（一级选项）
     */
    fun showSubOptions(parentOption: PetChatReportOption) {
        val subOptions = parentOption.subs?.toMutableList() ?: mutableListOf()
        // It is appended last so getItemViewType treats it as the input row; with null subs the
        // list holds only this row.
        subOptions.add(PetChatReportOption().apply { title = LocaleUtils.getString(R.string.other_feedback) })
        options.clear()
        options.addAll(subOptions)
        notifyDataSetChanged()
        currentParentOption = parentOption
    }

    override fun getItemCount(): Int = options.size

    /**
     * This relies on the list always ending with the input row; e.g. with three subs, positions 0
     * to 2 are options and position 3 is the input.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == options.size - 1) CUSTOM_VIEW_TYPE else OPTION_VIEW_TYPE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]
        when (holder) {
            is OptionViewHolder -> {
                holder.binding.run {
                    meowTvReport.text = option.title
                    meowIvReport.visibility = if (option.isChecked) View.VISIBLE else View.GONE
                }
            }

            is CustomViewHolder -> {
                // Text kept from an earlier edit is restored with the cursor at its end; otherwise
                // only the hint is set.
                val customFeedback = MeowReportCustomDialogFragment.getTmpString()
                holder.binding.editText.addTextChangedListener(textWatcher)
                if (customFeedback.isNullOrEmpty()) {
                    holder.binding.editText.hint = LocaleUtils.getString(R.string.ai_feedback_hint)
                } else {
                    holder.binding.editText.setText(customFeedback)
                    EditTextUtils.setSafeSelection(holder.binding.editText, customFeedback.length)
                }
                holder.binding.editText.addTextChangedListener(CustomInputGravityWatcher(holder))
            }
        }
        // The listener is set on every row, the input row included, and replaced on each bind so
        // it carries the option now at this position.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onOptionClick(holder, option)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CUSTOM_VIEW_TYPE) {
            // Only the input row gets the minimum height worked out above.
            CustomViewHolder(MeowItemPetReportCustomBinding.inflate(layoutInflater, parent, false)).apply {
                itemView.minimumHeight = itemMinHeight
            }
        } else {
            OptionViewHolder(MeowItemPetReportOptionBinding.inflate(layoutInflater, parent, false))
        }
    }

    @RestrictTo
    class OptionViewHolder(val binding: MeowItemPetReportOptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    @RestrictTo
    class CustomViewHolder(val binding: MeowItemPetReportCustomBinding) :
        RecyclerView.ViewHolder(binding.root)
}

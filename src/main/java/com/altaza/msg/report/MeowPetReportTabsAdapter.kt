/*
 * Shows the first-level report options as tabs, selecting and bolding each one whose isChecked is
 * true. setOptions replaces the whole list and redraws it. Every tab click goes to the shared
 * ReportOptionClickListener with its holder and option, so the caller, not this adapter, changes
 * which tab is checked. Each tab's width is taken from tabWidth when its holder is created.
 */
package com.altaza.msg.report

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.altaza.msg.report.databinding.MeowItemPetReportTitleBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.feature.config.bean.PetChatReportOption

/**
 * Pet 聊天室反馈 Tabs Adapter
 */
internal class MeowPetReportTabsAdapter(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: ReportOptionClickListener? = null
    /**
     * It is read only in onCreateViewHolder, so it must be set before tabs are created; holders
     * already made keep their old width, and at 0 each tab gets width 0.
     */
    var tabWidth: Int = 0   // 每个Tab 的宽度
    private val options = mutableListOf<PetChatReportOption>()
    /** 展示的一级选项列表，就是options引用 */
    private val shownOptions = options

    fun setOptions(options: List<PetChatReportOption>) {
        shownOptions.clear()
        shownOptions.addAll(options)
        notifyDataSetChanged()
    }

    fun setOnOptionClickListener(listener: ReportOptionClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = shownOptions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = shownOptions[position]
        when (holder) {
            is TitleViewHolder -> {
                holder.binding.msgTvTabTitle.run {
                    text = option.title
                    isSelected = option.isChecked
                    setTypeface(null, if (option.isChecked) Typeface.BOLD else Typeface.NORMAL)
                }
            }
        }
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {

            override fun onNoDoubleClick(v: View?) {
                listener?.onOptionClick(holder, option)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TitleViewHolder(MeowItemPetReportTitleBinding.inflate(layoutInflater, parent, false)).apply {
            itemView.run {
                // Only the width is replaced; the height stays as inflated from the layout.
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = tabWidth
                }
            }
        }
    }

    @RestrictTo
    class TitleViewHolder(val binding: MeowItemPetReportTitleBinding) : RecyclerView.ViewHolder(binding.root)
}

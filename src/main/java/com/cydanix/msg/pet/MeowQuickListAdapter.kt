/*
 * Shows a fixed list of four quick-answer choices in a RecyclerView, each a single text row
 * inflated from one layout. Tapping a row passes its QuickAnswer to the listener given in the
 * constructor, and NoDoubleClickListener filters repeated taps.
 */
package com.cydanix.msg.pet

import lib.core.resources.utils.ResourceUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrato.core.common.listeners.NoDoubleClickListener

class MeowQuickListAdapter(val listener: OnAnswerClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Ids 1 to 4 follow the list order, and the texts are read from resources once, when the
     * adapter is built.
     */
    private val quickAnswers: List<QuickAnswer> = listOf(
        QuickAnswer(1, ResourceUtils.getString(R.string.praise)),
        QuickAnswer(2, ResourceUtils.getString(R.string.mood)),
        QuickAnswer(3, ResourceUtils.getString(R.string.action)),
        QuickAnswer(4, ResourceUtils.getString(R.string.hobby)),
    )

    override fun getItemCount() = quickAnswers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AnswerViewHolder -> {
                holder.textView.text = quickAnswers[position].text
                // A new listener is set on every bind, and it captures the position from that
                // bind.
                holder.textView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        listener.onAnswerClick(quickAnswers[position])
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.msg_item_quick_answer, parent, false)
        return AnswerViewHolder(view)
    }

    private class AnswerViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        /**
         * The text view is looked up once per holder, when the holder is created.
         */
        val textView: TextView = parent.findViewById(R.id.dialog_tv_hint)
    }

    interface OnAnswerClickListener {
        fun onAnswerClick(answer: QuickAnswer)
    }

    class QuickAnswer(val id: Int, val text: String)
}

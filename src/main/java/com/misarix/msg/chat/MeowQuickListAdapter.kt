/*
 * Shows a fixed set of quick-reply options in a RecyclerView and reports the tapped one to the
 * AnswerClickListener passed to the constructor. The list is filled once in init from localized
 * strings, and nothing else adds to it, so the item count never changes. Each bound row shows the
 * item's text and forwards taps through a debounced click listener.
 */
package com.misarix.msg.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R.string
import com.cydanix.msg.pet.R.id
import com.cydanix.msg.pet.R.layout
import locale.LocaleUtils

// 适配器
class MeowQuickListAdapter(
   val listener: AnswerClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   // 点击回调接口
   interface AnswerClickListener {
      /**
       * Receives the same QuickAnswerItem instance that is held in the list.
       */
      fun onAnswerSelected(answerItem: QuickAnswerItem)
   }

   // 快捷回复数据类
   class QuickAnswerItem(
      val answerId: Int,
      val answerText: String
   )

   // 快捷回复选项列表
   private val items = mutableListOf<QuickAnswerItem>()

   init {
      // 初始化数据
      items.add(QuickAnswerItem(1, LocaleUtils.getString(string.praise)))
      /**
       * The ids are 1, 3, 4 and 5, with no id 2, so an answerId is not a list position and callers
       * should match on answerId.
       */
      items.add(QuickAnswerItem(3, LocaleUtils.getString(string.action)))
      items.add(QuickAnswerItem(4, LocaleUtils.getString(string.hobby)))
      items.add(QuickAnswerItem(5, LocaleUtils.getString(string.chat)))
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val itemView = LayoutInflater.from(parent.context)
         .inflate(layout.msg_item_quick_answer, parent, false)
      // Every view type gets this holder, which is why the check in onBindViewHolder always
      // passes.
      return MeowQuickHolder2(itemView)
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      if (holder is MeowQuickHolder2) {
         val item = items[position]
         holder.hintView.text = item.answerText
         // Each bind replaces the row's previous listener, so a recycled row reports the item at
         // its new position.
         holder.hintView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
               listener.onAnswerSelected(item)
            }
         })
      }
   }

   override fun getItemCount(): Int {
      return items.size
   }

   // ViewHolder类
   class MeowQuickHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

      // 内部控件初始化
      val hintView: TextView = itemView.findViewById(id.dialog_tv_hint)!!
   }
}

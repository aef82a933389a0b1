/*
 * Pet-side row that shows a message text above a horizontal strip of mood cards. The strip is
 * wired once in init, and each bind feeds it that message's cards.
 */
package com.cydanix.msg.pet.holder

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.pet.databinding.HomeItemAiAvatarBinding
import com.cydanix.msg.pet.databinding.HomeItemAiMoodListBinding
import app.pet.message.MoodCardMessage

class HomeAiMoodCalendarViewHolder(
    contentBinding: HomeItemAiMoodListBinding,
    recyclerViewPool: RecyclerView.RecycledViewPool,
    layoutInflater: LayoutInflater,
) : HomeAiItemViewHolder<MoodCardMessage>(HomeItemAiAvatarBinding.bind(contentBinding.root)) {
    val moodBinding = contentBinding
    private val adapter = AiMoodListAdapter(layoutInflater)

    init {
        contentBinding.moodCalendar.run {
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false,
            )
            // The label selects this holder's adapter field; a bare adapter here would refer to
            // the RecyclerView's own property.
            adapter = this@HomeAiMoodCalendarViewHolder.adapter
            // The pool comes from the caller, so inner card views can be reused across mood rows.
            setRecycledViewPool(recyclerViewPool)
        }
    }

    override fun bindUiData(bean: MoodCardMessage) {
        super.bindUiData(bean)
        moodBinding.contentText.text = bean.content
        // The inner adapter gets this row's position in the outer list as its selection, and the
        // message itself receives card actions.
        adapter.selectedIndex = adapterPosition
        adapter.actionListener = bean
        adapter.submitList(bean.moodCards)
    }
}

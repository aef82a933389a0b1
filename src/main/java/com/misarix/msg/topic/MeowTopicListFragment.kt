/*
 * Takes the parent fragment's view model, so this list and the task talk share one instance.
 * History is requested when the view is created, and again when the empty view is tapped. Each
 * request passes the pet id (0 without a pet) and the current time in whole seconds.
 */
package com.misarix.msg.topic

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.View
import app.pet.message.BaseMessage
import app.session.SessionManager
import com.cydanix.msg.pet.MeowListContentFragment

/**
 * The task talk's message list: the task history of the member's pet up to now, and the lines the parent's
 * view model posts.
 */
class MeowTopicListFragment : MeowListContentFragment<MeowTopicDataViewModel>() {
    override val cocosMethod = "androidOpenTaskTalk"
    override val mChatViewModel: MeowTopicDataViewModel by viewModels({ requireParentFragment() })

    private fun loadHistory() {
        val petId = SessionManager.getInstance().getCurrentMember().pet?.pet_id ?: 0
        // Milliseconds divided by 1000 and truncated: 1,234,567,890 ms gives 1,234,567.
        mChatViewModel.queryHistoryList(petId, (System.currentTimeMillis() / 1000).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadHistory()
    }

    override fun onEmptyViewClick() = loadHistory()

    override fun onItemChildClick(holder: RecyclerView.ViewHolder, data: BaseMessage, id: Int) {}
}

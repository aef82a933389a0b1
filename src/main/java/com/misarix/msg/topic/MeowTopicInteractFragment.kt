/*
 * Builds each outgoing task line from four values: the current member's pet id (0 when there is no
 * pet), the route's taskId, whether the text came from voice, and the text. It passes the line to
 * the fragment's own view model, which the list child shares. On first creation it adds the
 * history list into the sheet's container. A recreated fragment already has the list, and the
 * lookup keeps a second one from being added.
 */
package com.misarix.msg.topic

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.session.SessionManager
import com.cydanix.msg.pet.MeowMsgWrapperFragment
import com.cydanix.msg.pet.R
import com.misarix.msg.topic.bean.TopicRequestBean

/**
 * The pet's task talk (`/msg/meow_task`): the chat sheet with the task's history list; each line sent goes to
 * the task's chat with the route's `task_id`.
 */
class MeowTopicInteractFragment : MeowMsgWrapperFragment<MeowTopicDataViewModel>() {
    /**
     * Filled by the route injection before use; stays 0 when the route carries no task_id.
     */
    var taskId: Int = 0

    override val mChatViewModel: MeowTopicDataViewModel by viewModels()

    override fun onSendText(text: String, isConnectionChat: Boolean) {
        mChatViewModel.sendTaskText(TopicRequestBean().apply {
            petId = SessionManager.getInstance().getCurrentMember().pet?.pet_id ?: 0
            // The qualified this is needed: inside apply, taskId alone would name the request's
            // own field.
            taskId = this@MeowTopicInteractFragment.taskId
            fromAudio = isConnectionChat
            chatMsg = text
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.dialog_fl_container) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.dialog_fl_container, MeowTopicListFragment())
                .commit()
        }
        onInflateBackView(false)
    }
}

/*
 * Hosts the pet chat screen on top of MeowMsgWrapperFragment. Typed text, recorded audio and
 * tapped quick answers are all forwarded to MeowConversationViewModel together with the current
 * member's pet id. The fragment observes the view model's msgEvent to switch the send button on or
 * off, moodResult to toast errors, and chatState to reload the pet mood, all tied to the view
 * lifecycle. A mood-record button opens the mood calendar route and logs a click event. When the
 * user leaves the screen, the pet feed is reloaded either on pause or on view destruction,
 * depending on MeowTechConfig.isChatAutoDismissEnabled.
 */
package com.cydanix.msg.pet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altaza.msg.widgets.R
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.misarix.msg.chat.MeowConversationViewModel
import com.misarix.msg.chat.MeowQuickListAdapter
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.msg.widgets.PetConversationPopMenu
import com.cydanix.feature.config.bean.MeowTechConfig
import com.cydanix.msg.pet.audio.HomeAudioPlayerManager
import app.image.GlideImageLoader
import service.locator.ServiceLocator
import app.net.Resource2
import app.router.Router
import app.session.SessionManager
import app.util3.ToastUtils
import java.io.File

open class MeowConversationWrapperFragment : MeowMsgWrapperFragment<MeowConversationViewModel>() {
    companion object {
        const val TAG_INPUT = "MeowConversationWrapperFragment"
    }

    override val mChatViewModel: MeowConversationViewModel by viewModels()
    /**
     * Resolved once on first use and then kept for the fragment's lifetime; it falls back to an
     * empty string when there is no current member or the member has no pet.
     */
    val pedId: String by lazy {
        val user = SessionManager.getInstance().getCurrentMember()
        user?.pet?.pet_id?.toString() ?: ""
    }

    override fun onSendText(content: String, withVoice: Boolean) {
        // Every text send carries the cached pet id, and withVoice is passed on as the view
        // model's flag argument.
        mChatViewModel.sendTextMessage(content, pedId, flag = withVoice)
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initQuickAskList()
        initMoodCalendar()

        // An error shows its message and disables sending. A success re-enables sending only while
        // sendStatus holds 0, so any other sendStatus value, including null, leaves the button as
        // it was.
        mChatViewModel.msgEvent.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Error -> {
                    ToastUtils.showShortToastText(it.error)
                    mInputViewModel.postSendEnabled(false)
                }
                is Resource2.Success -> {
                    if (mChatViewModel.sendStatus.value == 0)
                        mInputViewModel.postSendEnabled(true)
                }
                else -> {
                    // ignore
                }
            }
        }

        mAudioRecorderViewModel.recordResult.observe(viewLifecycleOwner) {
            // A null result produces no message; otherwise first is used as the audio file path
            // and second is passed after the file to sendAudioMessage.
            it ?: return@observe
            mChatViewModel.sendAudioMessage(File(it.first), it.second, pedId)
        }

        mChatViewModel.moodResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Error -> {
                    ToastUtils.showShortToastText(it.error)
                }
                else -> {
                    // ignore
                }
            }
        }

        // Every chatState emission triggers a reload of the pet mood, whatever its value.
        mChatViewModel.chatState.observe(viewLifecycleOwner) {
            mChatViewModel.loadPetMood(pedId)
        }
    }

    open fun initQuickAskList() {
        // Tapping a quick answer sends its answerId as a hint message; the list is laid out
        // horizontally.
        mContentViewBinding.quickList.adapter = MeowQuickListAdapter(object : MeowQuickListAdapter.AnswerClickListener {
            override fun onAnswerSelected(data: MeowQuickListAdapter.QuickAnswerItem) {
                mChatViewModel.sendQuickHintMsg(data.answerId, pedId)
            }
        })
        mContentViewBinding.quickList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    open fun initMoodCalendar() {
        // The same listener serves both the image and the text, so either one opens the mood
        // calendar and logs one mood_records click event. If the service lookup returns null, no
        // event is sent.
        val listener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router.build3("/msg/mood/calendar")
                    .addParameterWithType("prev_support_hide", false)
                    .go()

                ServiceLocator.get(LoginService::class.java)
                    ?.handleEvent(Event("mutual_click_template")
                        .put("\$title", "pet_chat")
                        .put("\$element_content", "mood_records"))
            }
        }
        GlideImageLoader.loadResource(mContentViewBinding.recordsImage, R.drawable.msg_ic_mood_laugh)
        mContentViewBinding.recordsImage.setOnClickListener(listener)
        GlideImageLoader.setBackgroundRes(mContentViewBinding.recordsText, com.torrato.core.uikit.R.drawable.meow_bg_btn_common_6)
        mContentViewBinding.recordsText.setOnClickListener(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only one of this hook and onPause reloads the pet feed: this one when auto-dismiss is
        // on, onPause when it is off.
        if (MeowTechConfig.isChatAutoDismissEnabled) {
            mChatViewModel.loadPetFeed(pedId)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops queued audio and closes any open report menu whenever the screen is paused.
        HomeAudioPlayerManager.releaseQueue()
        PetConversationPopMenu.dismissReportPopMenu()
        if (!MeowTechConfig.isChatAutoDismissEnabled) {
            mChatViewModel.loadPetFeed(pedId)
        }
    }
}

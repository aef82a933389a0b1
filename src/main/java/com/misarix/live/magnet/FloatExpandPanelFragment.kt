/*
 * Shows an expanded floating panel for a live voice room, with a horizontal strip of room members
 * plus mic, speaker and leave controls. A mic tap sends the flipped status to mLiveViewModel, and
 * the icon and RTC mute follow only when the members or micStatus LiveData report back. Speaker
 * state is instead flipped locally at once and persisted under "live_prefs_speaker_status". Member
 * list updates also check that the current user is still present, and otherwise ask a
 * LiveFloatViewFragment parent to log out of the room. RTC mic and speaking events refresh single
 * rows through adapter payloads, and tapping a member opens a profile dialog through Router.
 */
package com.misarix.live.magnet

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.altaza.core.uikit.holder.ItemClickListener
import com.misarix.live.core.bean.LiveMemberWrapper
import com.misarix.live.core.bean.MicActionBean
import com.misarix.live.core.bean.QueryRoomMembersResponse
import com.misarix.live.magnet.databinding.LiveFragmentFloatExpandPanelBinding
import com.torrato.base.common.utils.AESUtil
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.core.uikit.R as UikitR
import com.torrato.language_api.R as LR
import app.image.GlideImageLoader
import app.net.Resource2 as Resource
import app.router.Router
import app.storage.StorageManager2 as StorageManager
import app.util3.ToastUtils
import locale.LocaleUtils
import app.session.SessionManager

class FloatExpandPanelFragment : FloatPanelFragment(), ItemClickListener<Any> {

    /**
     * Set in onCreateView; any access before that throws, since it is lateinit.
     */
    private lateinit var mViewBinding: LiveFragmentFloatExpandPanelBinding

    /**
     * Last known mic status of the current user, where 1 means muted (see switchMicUiStatus). It
     * is written from both member lists and micStatus results, and read when the RTC login starts
     * publishing.
     */
    var micStatus = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = LiveFragmentFloatExpandPanelBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the root that no child view handles toggles the world map.
        mViewBinding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mMagnetViewModel.toggleWorldMap()
            }
        })
        GlideImageLoader.setBackground(mViewBinding.containerLayout, UikitR.drawable.meow_common_dialog_all_r16)
        val inflater = LayoutInflater.from(context)
        val adapter = LiveMembersAdapter(inflater, this)
        mViewBinding.membersList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setAdapter(adapter)
        }
        mViewBinding.micSwitch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The value is toggled with xor 1, so 0 becomes 1 and 1 becomes 0. The icon and
                // the microphone mute change only when micStatus answers, not on the tap
                // itself.
                mLiveViewModel.switchMicStatus(micStatus xor 1)
            }
        })
        mViewBinding.voiceSwitch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Flips the stored speaker flag, which defaults to 0 (speaker muted). For example,
                // stored 1 gives newStatus 0, so the closed icon shows, the speaker is muted and 0
                // is saved.
                val newStatus = StorageManager.notClearCache.getInt("live_prefs_speaker_status", 0) xor 1
                switchSpeakUiStatus(newStatus)
                StorageManager.notClearCache.putInt("live_prefs_speaker_status", newStatus)
            }
        })
        GlideImageLoader.loadResource(mViewBinding.roomCloseButton, R.drawable.live_ic_room_close)
        mViewBinding.roomCloseButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DialogHelper.showMeowCommonDialog(childFragmentManager) {
                    setTitle(LocaleUtils.getString(LR.string.msg_title_exit_live))
                    positiveButton(LocaleUtils.getString(LR.string.common_dialog_btn_confirm)) {
                        // Leaving the room is requested as a mic-off for the current room and mic
                        // sequence. Missing room info sends 0 for both.
                        mLiveViewModel.requestMicOff(MicActionBean(mRoomInfo?.roomId ?: 0, mRoomInfo?.micSeq ?: 0))
                    }
                    negativeButton(LocaleUtils.getString(LR.string.common_dialog_btn_cancel))
                }
            }
        })
        mLiveViewModel.members.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // Data that is not a QueryRoomMembersResponse, or null members, leaves the
                    // list and the mic state untouched.
                    val list = (result.data as? QueryRoomMembersResponse)?.members
                    if (list != null) {
                        // 检测自己是否还在聊天室
                        val curMember = list.find { it?.member?.member_id == SessionManager.getInstance().getCurrentMember().member_id }
                        if (curMember != null) {
                            // The server's view of the user's mic status overrides the local
                            // value, and it also re-applies the icon and the RTC mute.
                            this.micStatus = curMember.micStatus
                            this.switchMicUiStatus(this.micStatus)
                        } else {
                            (parentFragment as? LiveFloatViewFragment)?.logoutRoom(true, "not int room")
                        }
                        // The list is still submitted after the logout request when the user is
                        // missing from it.
                        adapter.submitList(list)
                    }
                }
                is Resource.Error -> {
                    ToastUtils.showShortToastText(result.error)
                }
                else -> {}
            }
        }
        mLiveViewModel.micState.observe(viewLifecycleOwner) {
            // Null states are ignored.
            it ?: return@observe
            // The style is 2 when the pair's first value is true and 1 otherwise; the second value
            // is passed through unchanged.
            mViewBinding.countdownView.setStyle(if (it.first) 2 else 1, it.second)
        }
        mLiveViewModel.micStatus.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // The Success payload becomes the new status and goes through the same icon
                    // and mute path as member updates.
                    micStatus = result.data as Int
                    this.switchMicUiStatus(micStatus)
                }
                is Resource.Error -> {
                    ToastUtils.showShortToastText(result.error)
                }
                else -> {}
            }
        }
        mRtcViewModel.loginStatusChangeLiveData.observe(viewLifecycleOwner) { isLogin ->
            if (isLogin) {
                // Publishing starts after each login, with the flag true only while micStatus is 0
                // (unmuted). Since isLogin is already true here, the flag rests on micStatus
                // alone.
                mRtcViewModel.startPublishingStream(isLogin && micStatus == 0)
            }
        }
        mRtcViewModel.userMicStatusChangeLiveData.observe(viewLifecycleOwner) { changeStatus ->
            val list = adapter.currentList
            list.forEachIndexed { index, item ->
                val obj = item as LiveMemberWrapper
                // Only rows whose member id matches and whose stored status differs get a
                // CountPayload with the new status, so unchanged rows are not rebound.
                if (obj.member?.member_id == changeStatus.mid && changeStatus.micStatus != obj.micStatus) {
                    adapter.notifyItemChanged(index, LiveMemberPayload.CountPayload(changeStatus.micStatus))
                }
            }
        }
        mRtcViewModel.speakingStatusChangeLiveData.observe(viewLifecycleOwner) { sampleMap ->
            val list = adapter.currentList
            list.forEachIndexed { index, item ->
                val obj = item as LiveMemberWrapper
                // Members absent from the speaking map count as not speaking.
                val isSpeaking = sampleMap[obj.member?.member_id ?: ""] ?: false
                // A row is refreshed only when its speaking state flips, which avoids rebinding
                // every row on each sample.
                if (isSpeaking != obj.isSpeaking) {
                    adapter.notifyItemChanged(index, LiveMemberPayload.MicPayload(isSpeaking))
                }
            }
        }
        // Applies the persisted speaker state on every view creation, so the icon and the RTC
        // speaker mute match storage.
        this.switchSpeakUiStatus(StorageManager.notClearCache.getInt("live_prefs_speaker_status", 0))
    }

    /**
     * Status 1 shows the closed-mic icon and mutes the RTC microphone; any other value shows the
     * open icon and unmutes it.
     */
    private fun switchMicUiStatus(status: Int) {
        if (status == 1) {
            GlideImageLoader.loadResource(mViewBinding.micSwitch, R.drawable.live_ic_mic_close)
        } else {
            GlideImageLoader.loadResource(mViewBinding.micSwitch, R.drawable.live_ic_mic_open)
        }
        mRtcViewModel.muteMicrophone(status == 1)
    }

    /**
     * The polarity is reversed from the mic: 1 means the speaker is on, with the open icon and no
     * mute, while 0 shows the closed icon and mutes.
     */
    private fun switchSpeakUiStatus(status: Int) {
        if (status == 1) {
            GlideImageLoader.loadResource(mViewBinding.voiceSwitch, R.drawable.live_ic_voice_open)
        } else {
            GlideImageLoader.loadResource(mViewBinding.voiceSwitch, R.drawable.live_ic_voice_close)
        }
        mRtcViewModel.muteSpeaker(status == 0)
    }

    override fun onItemClick(position: Int, item: Any?) {
        super.onItemClick(position, item)
        if (item is LiveMemberWrapper) {
            var uid = item.member?.id ?: ""
            val memberId = item.member?.member_id ?: ""
            // When the member has no id but has a member_id, uid is built by AES-encrypting
            // member_id with the MEMBER key. When both are empty, uid stays empty.
            if (TextUtils.isEmpty(uid) && memberId.isNotEmpty()) {
                uid = AESUtil.encrypt(memberId, AESUtil.KeyIv.MEMBER)
            }
            // Opens the profile dialog route with scene "square", passing both uid and member_id.
            Router.build3("/meow/profile/dialog")
                .addParameterWithType("scene", "square")
                .addParameterWithType("uid", uid)
                .addParameterWithType("prev_support_hide", false)
                .addParameterWithType("member_id", memberId)
                .go()
        }
    }
}

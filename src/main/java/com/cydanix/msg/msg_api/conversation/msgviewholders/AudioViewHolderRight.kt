/*
 * RecyclerView holder for a right-side audio message. It fills msgItemAudio with the same path,
 * player and duration steps as the left holder, but passes false to setType. After a successful
 * bind it also sets a send-failure icon from the item's lock value.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.TextUtils
import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderAudioRightBinding
import com.cydanix.msg.msg_api.manager.VideoPlayerManager
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class AudioViewHolderRight(view: View) : BaseMsgViewHolder(view) {

    var binding: MsgItemHolderAudioRightBinding? = null
    var rootView: View? = null
    var mediaPlayer: VideoPlayerManager? = null

    init {
        rootView = view
        binding = MsgItemHolderAudioRightBinding.bind(itemView)
    }

    fun bindAudio(item: MsgBeanImpl?, mediaPlayer: VideoPlayerManager?) {
        val audio = item?.audio
        val audioPath = audio?.content
        // An empty path returns here, before updateLockIcon runs, so the icon keeps its earlier
        // state.
        if (TextUtils.isEmpty(audioPath)) return
        binding?.msgItemAudio?.setType(false)
        this.mediaPlayer = mediaPlayer
        binding?.msgItemAudio?.setMediaPlayer(mediaPlayer)
        binding?.msgItemAudio?.visibility = View.VISIBLE
        binding?.msgItemAudio?.setUrl(audioPath)
        var du = 0
        binding?.msgItemAudio?.isOld = true
        if ((audio?.duration ?: 0) > 0) {
            binding?.msgItemAudio?.isOld = false
            // Only a positive stored duration clears isOld. For example, 2500 becomes 2 seconds,
            // 300 rounds down to 0 and is raised to 1, and 75000 becomes 75 and is capped at 60.
            du = (audio?.duration ?: 0)/1000
            if (du == 0) du = 1
            else if (du > 60) du = 60
        }
        binding?.msgItemAudio?.setAudioDuration(du)
        updateLockIcon(item)

    }

    /**
     * A lock value of 2 shows ivSendFail. Any other value, or a null item, hides it.
     */
    fun updateLockIcon(item: MsgBeanImpl?) {
        if (item?.lock == 2) {
            binding?.ivSendFail?.visibility = View.VISIBLE
        } else {
            binding?.ivSendFail?.visibility = View.GONE
        }
    }
}

/*
 * RecyclerView holder for a left-side audio message. It binds the layout once when constructed.
 * bindAudio then passes the path, the player and a clamped duration in seconds to the msgItemAudio
 * view, with setType(true) marking this side.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.TextUtils
import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderAudioLeftBinding
import com.cydanix.msg.msg_api.manager.VideoPlayerManager
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class AudioViewHolderLeft(view: View) : BaseMsgViewHolder(view) {

    var binding: MsgItemHolderAudioLeftBinding? = null
    var rootView: View? = null
    var mediaPlayer: VideoPlayerManager? = null

    init {
        rootView = view
        binding = MsgItemHolderAudioLeftBinding.bind(itemView)
    }

    fun bindAudio(item: MsgBeanImpl?, mediaPlayer: VideoPlayerManager?) {
        val audio = item?.audio
        val audioPath = audio?.content
        // Returns before touching any view, so a recycled holder keeps whatever its previous bind
        // set.
        if (TextUtils.isEmpty(audioPath)) return
        binding?.msgItemAudio?.setType(true)
        this.mediaPlayer = mediaPlayer
        binding?.msgItemAudio?.setMediaPlayer(mediaPlayer)
        binding?.msgItemAudio?.visibility = View.VISIBLE
        binding?.msgItemAudio?.setUrl(audioPath)
        binding?.msgItemAudio?.isOld = true
        var du = 0
        // isOld stays true and the duration stays 0 unless the stored duration is positive. For
        // example, 1500 gives 1, 400 gives 0 and is raised to 1, and 90000 gives 90 and is capped
        // at 60.
        if ((audio?.duration ?: 0) > 0) {
            binding?.msgItemAudio?.isOld = false
            du = (audio?.duration ?: 0)/1000
            if (du == 0) du = 1
            else if (du > 60) du = 60
        }
        binding?.msgItemAudio?.setAudioDuration(du)
    }

}

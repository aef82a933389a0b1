/*
 * User-side voice message row that sizes the bubble by clip length, starts or stops playback on
 * tap, and switches the speaker icon between a static image and a running animation. State comes
 * in through PlaybackListener callbacks and through a per-message event-bus observer, and both
 * lead to onLoading or stopPlaying. The observer is subscribed in bindUiData and onCancel and
 * removed in onStop and before each rebind.
 */
package com.cydanix.msg.pet.holder

import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.lifecycle.Observer
import com.altaza.msg.widgets.R
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.cydanix.msg.pet.audio.HomeAudioPlayerManager
import com.cydanix.msg.pet.databinding.HomeItemMineAudioBinding
import com.cydanix.msg.pet.databinding.HomeItemMineAvatarBinding
import app.util3.ToastUtils
import locale.LocaleUtils
import media.listener.PlaybackListener
import navigation.FloatViewChecker
import app.pet.message.AudioMessage

class HomeMineAudioViewHolder(audioBinding: HomeItemMineAudioBinding) :
    HomeMineItemViewHolder<AudioMessage>(HomeItemMineAvatarBinding.bind(audioBinding.root)), PlaybackListener,
    ItemActionListener {
    val binding4 = audioBinding

    /**
     * Kept here because the parent stores no message. It also picks the event-bus key.
     */
    private var currentBean:AudioMessage?=null

    /**
     * -1 matches no state, so the first onLoading or stopPlaying after a bind always applies.
     */
    private var currentState = -1

    private val observer= Observer<AudioMessage?> {
        // Only events for the currently bound message count. Emotion 0 resets the icon, 3 starts
        // the animation, and other values are ignored.
        if(currentBean==it){
            when(it?.emotion){
                0->{
                    onError()
                }
                3->{
                    onLoading(true)
                }
            }
        }
    }

    override fun onPrepared() {
        stopPlaying()
    }

    override fun onStart() {
        super<ItemActionListener>.onStart()
    }

    override fun isEnabled() = super<ItemActionListener>.isEnabled()


    override fun onStop() {
        super<ItemActionListener>.onStop()
        LifecycleEventBus.getOrCreateEvent<AudioMessage?>(currentBean?.id ?: "").removeObserver(observer)
    }

    override fun onLoading(loading: Boolean) {
        if(!updateState(3))return
        binding4.audioIcon.setImageResource(R.drawable.msg_anim_audio_playing)
        (binding4.audioIcon.drawable as? AnimationDrawable)?.start()
    }

    override fun onCancel() {
        super<ItemActionListener>.onCancel()
        LifecycleEventBus.getOrCreateEvent<AudioMessage?>(currentBean?.id ?: "").observeForever(observer)
    }

    override fun onCompletion() {
    }

    override fun onError() {
        stopPlaying()
    }

    override fun bindUiData(bean: AudioMessage) {
        super.bindUiData(bean)
        currentState = -1
        // Removing the observer before currentBean is reassigned detaches it from the previous
        // message's event. Swapping these steps would leave it attached there.
        LifecycleEventBus.getOrCreateEvent<AudioMessage?>(currentBean?.id ?: "").removeObserver(observer)
        currentBean=bean
        LifecycleEventBus.getOrCreateEvent<AudioMessage?>(currentBean?.id ?: "").observeForever(observer)
        val time = bean.duration
        // Bubble width grows with the clip length in minutes
        val w = baseWidth + (time / 60000f) * widthPerMinute
        binding4.contentLayout.layoutParams.width = w.toInt()
        binding4.contentLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // With emotion 0, a tap starts playback, unless the live float view is showing, in
                // which case only a toast appears. Any other value makes the tap stop it.
                if(bean.emotion==0) {
                    if (FloatViewChecker.isLiveFloatViewShowing()) {
                        ToastUtils.showToastText(LocaleUtils.getString(com.torrato.language_api.R.string.msg_toast_forbiden_voice_in_live))
                        return
                    }
                    HomeAudioPlayerManager.playBeans(false, bean)
                }else{
                    HomeAudioPlayerManager.stopBean(bean)
                }
            }
        })
        binding4.audioIcon.adjustViewBounds
        binding4.durationText.text = "${bean.durationText}s"
    }

    private fun stopPlaying() {
        if(!updateState(0))return
        (binding4.audioIcon.drawable as? AnimationDrawable)?.run {
            if (isRunning) {
                stop()
            }
        }
        binding4.audioIcon.setImageResource(R.drawable.msg_ic_speaker_left)
    }

    private fun updateState(state: Int): Boolean {
        // For example, if onLoading is called twice in a row, the second call returns false and
        // the animation is not restarted.
        if(currentState==state)return false
        currentState=state
        return true
    }

    companion object {
        val baseWidth = 72.toPx()
        val widthPerMinute = 72.toPx()
    }
}

/*
 * Shows an AI audio message row and keeps its speaker icon in step with that message's playback.
 * Two paths drive the icon: an Observer registered with PetMsgObserverManager under the bound
 * message id, and this holder's own PlaybackListener callbacks. Callback transitions pass through
 * updateState, which drops a change to the state already held in playState, so repeated events do
 * not restart animations. Taps start or stop playback through HomeAudioPlayerManager, and a long
 * press on the text opens the menu. Entering the playing state can also send a reaction to the
 * Cocos runtime when the message carries an emotion change.
 */
package com.cydanix.msg.pet.holder

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.altaza.cocos.CocosRuntime
import com.altaza.msg.widgets.R
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.msg.pet.PetMsgObserverManager
import com.cydanix.msg.pet.PetTags
import com.cydanix.msg.pet.audio.HomeAudioPlayerManager
import com.cydanix.msg.pet.databinding.HomeItemAiAudioBinding
import com.cydanix.msg.pet.databinding.HomeItemAiAvatarBinding
import locale.LocaleUtils
import media.listener.PlaybackListener
import app.pet.message.AudioMessage
import navigation.FloatViewChecker
import app.util3.ToastUtils

class HomeAiAudioViewHolder(private val audioBinding: HomeItemAiAudioBinding) :
    HomeAiItemViewHolder<AudioMessage>(HomeItemAiAvatarBinding.bind(audioBinding.root)),
    PlaybackListener {

    private var currentBean: AudioMessage? = null
    /**
     * -1 means no state yet; updateState stores 0 for idle, 1 for loading and 3 for playing.
     * bindData sets it back to -1, so the first callback after a bind is always applied.
     */
    private var playState = -1//标记一下，播放状态

    /**
     * Kept as a field so the same observer instance is bound and later unbound for each message
     * id.
     */
    private val audioObserver = Observer<AudioMessage> {
        onAudioChanged(it)
    }

    private fun onAudioLongClick(audio: AudioMessage, it: View?): Boolean {
        showMenu(it, audio)
        return true
    }

    private fun onAudioChanged(bean: AudioMessage?) {
        // Updates are applied only when they equal the currently bound message; emotion 3 goes
        // through onLoading, which starts the playing animation and the pet reaction, and any
        // other value is ignored.
        if (currentBean == bean) {
            //0：空闲，1、2：加载中，3：播放中
            when (bean?.emotion) {
                1, 2 -> setLoadingState()
                3 -> onLoading(true)
                0 -> onError()
            }
        }
    }

    private fun resetSpeakerIcon(playImg: ImageView) {
        playImg.setImageResource(R.drawable.msg_ic_speaker_left)
    }

    override fun onPrepared() {
        resetToIdle()
    }

    override fun onLoading(started: Boolean) {
        // Runs once per entry into playing: with playState 1, onLoading moves it to 3 and
        // continues; a second call while playState is already 3 returns here.
        if (!updateState(3)) {
            return
        }
        startPlayingAnimation()
        val bean = currentBean ?: return
        // The playing animation has already started, so a missing message or emotionChange only
        // skips the Cocos reaction.
        val emotionChange = bean.emotionChange ?: return
        CocosRuntime.STATE.bridge.callCocosMethod(
            bean.openAction,
            emotionChange.toCocosReaction(bean.petEmotion)
        )
    }

    override fun onCompletion() {
    }

    override fun onError() {
        resetToIdle()
    }

    override fun onCancel() {
        super.onCancel()
        // Rebinds the observer under the current message id after playback is cancelled.
        PetMsgObserverManager.bindObserver(currentBean?.id ?: "", audioObserver)
    }

    override fun onStop() {
        super.onStop()
        PetMsgObserverManager.unbindObserver(currentBean?.id ?: "")
        audioBinding.audioIcon.removeCallbacks(null)
    }

    override fun bindData(itemData: AudioMessage) {
        super.bindData(itemData)

        // The icon follows the message's own emotion only when it differs from playState. Example:
        // a recycled holder left at 3 binding a message with emotion 0 resets the animation, and
        // playState then becomes -1.
        if (playState != itemData.emotion) {
            when (itemData.emotion) {
                1, 2 -> startLoadingAnimation()
                3 -> startPlayingAnimation()
                else -> resetAnimation()
            }
        }
        playState = -1

        // When the message changes, the old id is unbound before the new one is bound, so this
        // holder observes one message at a time.
        if (currentBean != itemData) {
            PetTags.petTag.v(
                "MsgPetModule",
                "audio holder bindUiData, mAudioBean = " + currentBean?.id + ", bean = " + itemData.id
            )
            currentBean?.let { PetMsgObserverManager.unbindObserver(it.id ?: "") }
            currentBean = itemData
            PetMsgObserverManager.bindObserver(itemData.id ?: "", audioObserver)
        }
        //绑定播放相关
        audioBinding.contentText.text = itemData.content
        // The listener is replaced on every bind and captures itemData. Emotion 0 starts playback
        // unless the live float view is showing, in which case a toast is shown instead; any other
        // value stops playback.
        audioBinding.audioIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (itemData.emotion == 0) {
                    //悬浮窗口显示状态
                    if (FloatViewChecker.isLiveFloatViewShowing()) {
                        ToastUtils.showShortToastText(
                            LocaleUtils.getString(com.torrato.language_api.R.string.msg_toast_forbiden_voice_in_live)
                        )
                        return
                    }
                    HomeAudioPlayerManager.playBeans(false, itemData)
                } else {
                    HomeAudioPlayerManager.stopBean(itemData)
                }
            }
        })
        audioBinding.contentText.setOnLongClickListener {
            onAudioLongClick(itemData, it)
        }
    }

    fun resetAnimation() {
        val audioIcon = audioBinding.audioIcon
        // A running frame animation is stopped first; the speaker image swap is posted to the
        // view's queue, so it runs after this call returns.
        if (audioIcon.drawable is AnimationDrawable && (audioIcon.drawable as AnimationDrawable).isRunning)
            (audioIcon.drawable as AnimationDrawable).stop()
        audioIcon.post { resetSpeakerIcon(audioIcon) }
    }

    private fun startLoadingAnimation() {
        audioBinding.audioIcon.setImageResource(R.drawable.msg_anim_audio_loading)
        (audioBinding.audioIcon.drawable as? AnimationDrawable)?.start()
    }

    private fun startPlayingAnimation() {
        audioBinding.audioIcon.setImageResource(R.drawable.msg_anim_audio_playing)
        (audioBinding.audioIcon.drawable as? AnimationDrawable)?.start()
    }

    private fun resetToIdle() {
        if (!updateState(0)) {
            return
        }
        resetAnimation()
    }

    fun setLoadingState() {
        if (!updateState(1)) {
            return
        }
        playState = 1
        startLoadingAnimation()
    }

    /**
     * Returns false and leaves playState unchanged when the state is the same; otherwise it stores
     * the new state and returns true.
     */
    private fun updateState(state: Int): Boolean {
        if (playState == state) {
            return false
        }
        playState = state
        return true
    }

}

/*
 * Plays queued audio messages one at a time, tracking each message's state in the bean's emotion
 * field: 0 idle, 1 synthesizing, 2 playable, 3 playing. playBeans resets the queue, starts voice
 * synthesis for later entries that have no ossUrl, enqueues the messages and posts a probe for the
 * first one. Handler message 0x01 runs tryModifyStatus on the queue head, and 0x02 releases the
 * player and stops the Cocos reaction. Synthesis callbacks and player events post probes back, so
 * the head moves from idle to synthesis to playing to idle; it is then polled off and the next
 * head is probed. Status changes are published through LifecycleEventBus, keyed by the bean id.
 */
package com.cydanix.msg.pet.audio

import android.os.Message
import app.util3.AppContext
import com.altaza.cocos.CocosAudioController
import com.altaza.cocos.CocosRuntime
import com.altaza.cocos.bean.CocosInteractChatBean
import com.misarix.msg.topic.TopicApi
import com.misarix.msg.topic.bean.TopicMsgBean
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.core.common.utils.HandlerFactory
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.cydanix.media.model.MediaInfo
import com.cydanix.msg.pet.PetChatAnalytics
import com.cydanix.msg.pet.PetChatApi
import com.cydanix.msg.pet.PetTags
import com.cydanix.msg.pet.bean.ChatMsgBean
import listener2.NoOpListener
import media.player.MediaPlayerManager
import app.pet.message.AudioMessage
import navigation.FloatViewChecker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.session.SessionManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object HomeAudioPlayerManager {

    private val playerManager by lazy {
        MediaPlayerManager.instance
    }

    /**
     * Each MediaInfo built in internalPlay takes the next value as its string id, starting at 1.
     */
    private val idGenerator = AtomicInteger(1)

    /**
     * Read once, when the object is first used; an empty string when the member has no pet. It
     * serves only as the analytics user id for displayable messages.
     */
    val myPetId = SessionManager.getInstance().getCurrentMember().pet?.pet_id?.toString() ?: ""
    val memberId = SessionManager.getInstance().getCurrentMember().member_id ?: ""

    val player: MediaPlayerManager
        get() = playerManager

    //待播列表
    private var playQueue = LinkedBlockingQueue<AudioMessage?>()

    private val playHandler = HandlerFactory.createHandler("MsgPetModule", "HomeAudioPlayerManager") {
        when (it.what) {
            0x01 -> { // probe
                tryModifyStatus(it.obj as? AudioMessage)
            }

            0x02 -> { // stop
                stopPlayback(it.obj as? AudioMessage)
            }
        }
        false
    }

    /**
     * Observers of the event keyed by this id receive the updated bean; a bean without an id,
     * including a null bean, is silently skipped.
     */
    private fun notifyBeanChanged(bean: AudioMessage?) {
        val id = bean?.id ?: return
        LifecycleEventBus.getOrCreateEvent<AudioMessage>(id).postValue(bean)
    }

    /**
     * True while anything is queued, even if the head is still waiting for synthesis rather than
     * producing sound.
     */
    fun isPlaying() = !playQueue.isEmpty()

    private class VoiceSynthesisCallback(
        private val key: Any?,
        private val bean: AudioMessage
    ) : Callback<ResponseBaseBean<ChatMsgBean>> {

        override fun onFailure(call: Call<ResponseBaseBean<ChatMsgBean>>, t: Throwable) {
            PetTags.petTag.logThrowable("MsgPetModule", t, "Voice synthesis failed")
            // A bean already dropped by releaseQueue or stopBean is ignored, so a late failure
            // cannot disturb a newer queue.
            if (playQueue.contains(bean)) {
                // 合成失败，重置状态
                if (bean.emotion == 1) {
                    bean.emotion = 0
                    notifyBeanChanged(bean)
                }
                // A failed bean that is not the head stays queued; when it becomes head its probe
                // finds status 0 with no url and requests synthesis again.
                if (playQueue.firstOrNull() == bean) {
                    playQueue.remove(bean)
                    val next = playQueue.firstOrNull()
                    if (next == null) {
                        CocosRuntime.STATE.engine.callCocosMethod(
                            bean.openAction,
                            CocosInteractChatBean.StopReaction()
                        )
                    } else {
                        // Only an idle next bean is probed; a bean already in another status is
                        // left to its own pending events.
                        if (next.emotion == 0) {
                            playHandler.sendMessage(playHandler.obtainMessage(0x01, next))
                        }
                    }
                }
            }
        }

        override fun onResponse(
            call: Call<ResponseBaseBean<ChatMsgBean>>,
            response: Response<ResponseBaseBean<ChatMsgBean>>
        ) {
            // A success needs a non-empty ossUrl; a 2xx reply without one is routed to onFailure,
            // just like a network error.
            if (response.isSuccessful && response.body() != null) {
                val voiceUrl = response.body()?.data?.ossUrl
                PetTags.petTag.d("MsgPetModule", "voice success : $key, voiceUrl $voiceUrl")
                if (!voiceUrl.isNullOrEmpty()) {
                    bean.ossUrl = voiceUrl
                    // A non-head bean only stores the url; when it later becomes head, its
                    // status-0 probe sees the url and goes straight to 2.
                    if (playQueue.firstOrNull() == bean) {
                        playHandler.sendMessage(playHandler.obtainMessage(0x01, bean))
                    }
                    return
                }
            }
            PetTags.petTag.v("MsgPetModule", "voice faliure : $key")
            onFailure(call, IllegalStateException("Voice synthesis returned no audio : $key"))
        }
    }

    private fun createVoiceCallback(
        key: Any?,
        bean: AudioMessage
    ): Callback<ResponseBaseBean<ChatMsgBean>> {
        return VoiceSynthesisCallback(key, bean)
    }

    /**
     * Feeds player events back as probes: the first onLoading moves the head from 2 to 3, and
     * completion or error moves it from 3 to 0, which advances the queue.
     */
    private class MediaPlaybackListener(private val bean: AudioMessage?) : NoOpListener() {
        var ready = false

        override fun onLoading(isLoading: Boolean) {
            super.onLoading(isLoading)
            PetTags.petTag.d("MsgPetModule", "internalPlay onMediaReady : ${bean?.id}, visible ${AppContext.foreground}")
            // If the app is in the background when loading reports, a stop is posted as well,
            // releasing the player.
            if (!AppContext.foreground) {
                playHandler.sendMessage(playHandler.obtainMessage(0x02, bean))
            }
            // ready keeps repeated onLoading calls from probing again, which would push the status
            // from 3 to 0 too early.
            if (!ready) {
                ready = true
                CocosAudioController.pauseMusic()
                playHandler.sendMessage(playHandler.obtainMessage(0x01, bean))
            }
        }

        override fun onError() {
            super.onError()
            PetTags.petTag.d("MsgPetModule", "internalPlay onMediaIDLE : ${bean?.id}")
            playHandler.sendMessage(playHandler.obtainMessage(0x01, bean))
        }

        override fun onCompletion() {
            super.onCompletion()
            PetTags.petTag.d("MsgPetModule", "internalPlay onMediaEnd : ${bean?.id}")
            playHandler.sendMessage(playHandler.obtainMessage(0x01, bean))
        }
    }


    /**
     * A local file (fileType 1) wins over the remote ossUrl (fileType 0). With neither, no
     * MediaInfo is built and nothing is passed to the player.
     */
    private fun internalPlay(bean: AudioMessage?) {
        val localPath = bean?.localUrl
        val ossUrl = bean?.ossUrl
        val mediaInfo = when {
            localPath.isNullOrEmpty().not() -> {
                MediaInfo().apply {
                    id = idGenerator.getAndIncrement().toString()
                    path = localPath

                    fileType = 1
                }
            }

            ossUrl.isNullOrEmpty().not() -> {
                MediaInfo().apply {
                    id = idGenerator.getAndIncrement().toString()
                    path = ossUrl
                    fileType = 0
                }
            }

            else -> null
        }
        if (mediaInfo != null) {
            player.play(mediaInfo, listener = MediaPlaybackListener(bean))
        }
        PetTags.petTag.d("MsgPetModule", "internalPlay : ${bean?.id}, media info : ${mediaInfo == null}")
        // 话题消息不上报
        if (bean?.status != 1) {
            // Displayable messages are reported with the pet id as listen_cat_msg; the others use
            // the member id.
            val isMe = bean?.isDisplayable() ?: false
            val userid = if (isMe) myPetId else memberId
            val targetId = bean?.id ?: ""
            PetChatAnalytics.trackMutualClick(
                if (isMe) "listen_cat_msg" else "listen_myself_msg",
                userid,
                if (targetId.startsWith("RANDOM_")) "" else targetId
            )
        }
    }

    /**
     * Topic messages (status 1) and chat messages use different synthesis endpoints, but both
     * share the same callback.
     */
    private fun dispatchSynthesis(bean: AudioMessage?) {
        if (bean == null) {
            return
        }
        if (bean.status == 1) {
            requestTopicVoice(bean)
        } else {
            requestChatVoice(bean)
        }
    }

    /**
     * 处理话题消息音频合成
     */
    private fun requestTopicVoice(bean: AudioMessage) {
        // A missing or non-numeric id becomes 0; for example "abc" gives msgId 0, while "42" gives
        // 42.
        val id = bean.id?.toIntOrNull() ?: 0
        ApiService.getDefaultInstance(TopicApi::class.java)
            .textToSpeech(TopicMsgBean().also { it.msgId = id }).enqueue(createVoiceCallback(id, bean))
    }

    /**
     * 处理聊天消息音频合成
     */
    private fun requestChatVoice(bean: AudioMessage) {
        val id = bean.id ?: ""
        ApiService.getDefaultInstance(PetChatApi::class.java)
            .textToSpeech(id).enqueue(createVoiceCallback(id, bean))
    }

    /**
     * 依次播放消息
     */
    fun playBeans(autoPlay: Boolean, vararg beans: AudioMessage?) {
        // These guards return before releaseQueue, so an existing queue keeps playing while live
        // is shown or the app is in the background.
        var liveShowing = FloatViewChecker.isLiveFloatViewShowing()
        if (liveShowing) {
            PetTags.petTag.d("MsgPetModule", "manager play : in live")
            return
        }
        var visible = AppContext.foreground
        if (!visible) {
            PetTags.petTag.d("MsgPetModule", "manager play : not visible")
            return
        }

        PetTags.petTag.d("MsgPetModule", "manager play : ${beans.size}")
        if (beans.isEmpty()) {
            PetTags.petTag.d("MsgPetModule", "manager play : empty")
            return
        }
        // The stop posted by releaseQueue is queued on the handler before the new probe, so the
        // old playback is released first.
        releaseQueue()
        // 缓存不完整则先排队合成，除了第一个元素
        beans.forEachIndexed { index, audioMessage ->
            if (index == 0) {
                return@forEachIndexed
            }
            if (audioMessage != null && audioMessage.isDisplayable()) {
                val localPath = audioMessage.ossUrl
                if (localPath.isNullOrEmpty()) {
                    dispatchSynthesis(audioMessage)
                }
            }
        }
        // Null entries are dropped here, so the queue never holds null.
        playQueue.addAll(beans.filterNotNull())
        // If the first bean is null, the other beans are queued but no probe is sent.
        playHandler.sendMessage(playHandler.obtainMessage(0x01, beans.firstOrNull() ?: return))
    }

    /**
     * Called from the handler only; a null msg (from releaseQueue's bare stop) releases the player
     * without calling Cocos.
     */
    private fun stopPlayback(msg: AudioMessage?) {
        player.release()
        val openAction = msg?.openAction ?: ""
        if (openAction.isNotEmpty()) {
            CocosRuntime.STATE.engine.callCocosMethod(
                openAction,
                CocosInteractChatBean.StopReaction()
            )
        }
        // Background music is resumed only in the foreground; otherwise it stays paused.
        if (AppContext.foreground) {
            CocosAudioController.resumeMusic()
        } else {
            CocosAudioController.pauseMusic()
        }
    }

    /**
     * 根据当前的播放队列进行处理
     */
    fun releaseQueue() {
        if (playQueue.isEmpty()) {
            PetTags.petTag.d("MsgPetModule", "manager release : empty")
            return
        }
        // Works on a snapshot and clears first, so late callbacks see the beans as no longer
        // queued and ignore them.
        val copy = playQueue.toList()
        PetTags.petTag.d("MsgPetModule", "manager release : ${copy.size}")
        playQueue.clear()
        copy.forEach {
            // Only beans not already idle are reset and notified; for example, a bean at status 3
            // becomes 0, while one at 0 is left untouched.
            if (!(it != null && it.emotion == 0)) {
                it?.emotion = 0
                notifyBeanChanged(it)
            }
        }
        playHandler.sendEmptyMessage(0x02)
    }

    /**
     * 尝试抽取第一个点播消息进行播放
     */
    private fun tryModifyStatus(bean: AudioMessage?) {
        // A probe acts only on the current head; stale probes for removed or waiting beans are
        // dropped.
        if (bean == null) {
            PetTags.petTag.i("MsgPetModule", "tryToModifyBeanStatus : target is null")
            return
        }

        if (playQueue.firstOrNull() != bean) {
            PetTags.petTag.i("MsgPetModule", "tryToModifyBeanStatus : not first")
            return
        }

        // Trace for a displayable chat message with no url: 0 to 1 requests synthesis; the
        // callback adds ossUrl and probes, giving 1 to 2 and internalPlay; onLoading gives 2 to 3;
        // onCompletion gives 3 to 0, which polls it off.
        val status = bean.emotion
        val hasOssUrl = bean.ossUrl.isNullOrEmpty().not()
        val hasLocalUrl = bean.localUrl.isNullOrEmpty().not()

        // 状态：0 空闲，1 合成中，2 可播放，3 播放中
        val newStatus = when (status) {
            0 -> {
                // A displayable bean needs an ossUrl to play and ignores localUrl; other beans may
                // play from either url, and -1 leaves the bean unchanged.
                if (bean.isDisplayable()) {
                    if (hasOssUrl) {
                        2
                    } else {
                        1
                    }
                } else if (hasOssUrl) {
                    2
                } else if (hasLocalUrl) {
                    2
                } else {
                    -1
                }
            }

            1 -> {
                if (bean.isDisplayable()) {
                    if (hasOssUrl) {
                        2
                    } else {
                        -1
                    }
                } else if (hasOssUrl) {
                    2
                } else if (hasLocalUrl) {
                    2
                } else {
                    -1
                }
            }

            // Entering 3 only records that playback started; the player was already launched at 2.
            2 -> 3

            3 -> 0
            else -> -1
        }
        PetTags.petTag.d("MsgPetModule", "tryToModifyBeanStatus : id : ${bean.id}, status : ${bean.emotion},newStatus : $newStatus")
        if (newStatus != -1) {
            when (newStatus) {
                0 -> {
                    var msg: Message? = null
                    try {
                        // The head is known to be present, so poll returns at once and removes it
                        // rather than waiting a second.
                        playQueue.poll(1, TimeUnit.SECONDS)
                    } catch (e: Exception) {
                        PetTags.petTag.logThrowable("MsgPetModule", e, "tryToModifyBeanStatus , release Idle timeout")
                    }
                    val nextBean = playQueue.firstOrNull()
                    if (nextBean != null) {
                        // dispatch next
                        msg = playHandler.obtainMessage(0x01, nextBean)
                        playHandler.sendMessage(msg)
                    } else {
                        playHandler.sendEmptyMessage(0x02)
                    }
                }

                1 -> {
                    dispatchSynthesis(bean)
                }

                2 -> {
                    internalPlay(bean)
                }
            }
            // The status is written after the action, so dispatchSynthesis and internalPlay still
            // see the previous status on the bean.
            bean.emotion = newStatus
            notifyBeanChanged(bean)
        }
    }

    /**
     * 停止播放当前/点播消息
     */
    fun stopBean(msg: AudioMessage?) {
        // Stopping the head also releases the player; a non-head bean is simply removed. Either
        // way a non-idle bean is reset to 0 and observers are notified.
        if (playQueue.contains(msg)) {
            PetTags.petTag.d("MsgPetModule", "manager stop : id :${msg?.id}, status : ${msg?.emotion}")

            val nextBean = playQueue.firstOrNull()
            if (nextBean == msg) {
                playHandler.sendMessage(playHandler.obtainMessage(0x02, nextBean))
            }
            playQueue.remove(msg)
            if (!(msg != null && msg.emotion == 0)) {
                msg?.emotion = 0
                notifyBeanChanged(msg)
            }
        } else {
            PetTags.petTag.d("MsgPetModule", "manager stop : not contains")
        }
    }
}

/*
 * Owns one Zego Express engine, created from RtcConfig's app id and key and destroyed in
 * onCleared. Callers log in with a ZegoRtcUser first. The user is kept so refreshToken and
 * startPublishingStream know the room and stream; both do nothing before login or after
 * logoutRoom. EventHandler turns engine callbacks into LiveData values: login state, the room
 * whose token needs renewing, remote mic state, and who is speaking.
 */
package com.misarix.rtc.zego

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.misarix.rtc.core.RtcConfig
import com.misarix.rtc.core.bean.RtcMicStatusChange
import com.misarix.rtc.zego.bean.ZegoRtcUser
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject

/**
 * The voice room's RTC link through Zego Express: logs the member into the room with the room token,
 * publishes and mutes the member's stream, renews the token, and reports the login state, a token
 * about to expire, remote mic changes and who is speaking.
 */
class ZegoRtcViewModel : ViewModel() {

    private var style = 0
    private var user: ZegoRtcUser? = null

    /**
     * The event handler is set right after creation, before any login can start.
     */
    private val engine: ZegoExpressEngine = RtcConfig().let { config ->
        ZegoExpressEngine.createEngine(ZegoEngineProfile().apply {
            // A non-numeric app id becomes 0.
            appID = config.appId.toLongOrNull() ?: 0L
            appSign = config.appKey
        }, null)
    }.also { it.setEventHandler(EventHandler(it)) }

    private val loginStatusChange = MutableLiveData<Boolean>()
    val loginStatusChangeLiveData: LiveData<Boolean> = loginStatusChange

    /** The room whose token is about to expire. */
    private val refreshTokenSource = MutableLiveData<String?>()
    val refreshTokenLiveData: LiveData<String?> = refreshTokenSource

    private val userMicStatusChange = MutableLiveData<RtcMicStatusChange>()
    val userMicStatusChangeLiveData: LiveData<RtcMicStatusChange> = userMicStatusChange

    /** Member id to whether that member is speaking. */
    private val speakingStatusChange = MutableLiveData<Map<String, Boolean>>()
    val speakingStatusChangeLiveData: LiveData<Map<String, Boolean>> = speakingStatusChange

    fun setStyle(style: Int) {
        this.style = style
    }

    fun loginRoom(user: ZegoRtcUser) {
        this.user = user
        // A null token is passed as an empty string.
        engine.loginRoom(user.channelId, ZegoUser(user.mid), ZegoRoomConfig().apply { token = user.token ?: "" })
    }

    fun logoutRoom() {
        // The user is cleared first, so later token refreshes and publish requests return early.
        user = null
        engine.logoutRoom()
    }

    fun refreshToken(token: String) {
        val user = user ?: return
        // The stored user gets the new token too, so its token field stays current.
        user.token = token
        engine.renewToken(user.channelId, token)
    }

    /** Publishes the member's own stream when [publish] is true, stops it otherwise. */
    fun startPublishingStream(publish: Boolean) {
        val user = user ?: return
        if (publish) engine.startPublishingStream(user.streamId) else engine.stopPublishingStream()
    }

    fun muteMicrophone(mute: Boolean) = engine.muteMicrophone(mute)

    fun muteSpeaker(mute: Boolean) = engine.muteSpeaker(mute)

    override fun onCleared() {
        super.onCleared()
        // The null argument means no callback is told when teardown finishes.
        ZegoExpressEngine.destroyEngine(null)
    }

    private inner class EventHandler(engine: ZegoExpressEngine) : ZegoEventHandlerImpl(engine) {

        override fun onRoomStateChanged(roomID: String?, reason: ZegoRoomStateChangedReason?, errorCode: Int, extendedData: JSONObject?) {
            super.onRoomStateChanged(roomID, reason, errorCode, extendedData)
            // Only these reasons change the login state; every other reason, or a null one, leaves
            // the last value.
            when (reason) {
                ZegoRoomStateChangedReason.LOGINED, ZegoRoomStateChangedReason.RECONNECTED -> loginStatusChange.value = true
                ZegoRoomStateChangedReason.LOGIN_FAILED, ZegoRoomStateChangedReason.RECONNECT_FAILED,
                ZegoRoomStateChangedReason.KICK_OUT -> loginStatusChange.value = false
                else -> {}
            }
        }

        override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
            super.onRoomTokenWillExpire(roomID, remainTimeInSecond)
            // Only the room id is posted. Observers must fetch a new token and call refreshToken.
            refreshTokenSource.value = roomID
        }

        override fun onRemoteMicStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
            super.onRemoteMicStateUpdate(streamID, state)
            // A null stream id, or one parseStreamId cannot read, gives no update. Otherwise OPEN
            // maps to 0 and any other state, null included, to 1.
            val user = ZegoRtcUser.parseStreamId(streamID ?: return) ?: return
            // Mic status 0 is open and 1 closed, as the panels show it.
            userMicStatusChange.value = RtcMicStatusChange(user, if (state == ZegoRemoteDeviceState.OPEN) 0 else 1)
        }

        override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
            // Each update replaces the whole map, keyed by mid. Levels 12 and 3 give true and
            // false, ids that do not parse are dropped, and a null input posts an empty map.
            speakingStatusChange.value = soundLevels.orEmpty().mapNotNull { (streamId, level) ->
                ZegoRtcUser.parseStreamId(streamId)?.mid?.let { it to (level > SPEAKING_LEVEL) }
            }.toMap()
        }
    }

    private companion object {
        /** Sound level (0-100) above which a member counts as speaking. */
        const val SPEAKING_LEVEL = 5f
    }
}

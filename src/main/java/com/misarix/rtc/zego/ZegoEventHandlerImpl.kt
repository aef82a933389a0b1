/*
 * Receives ZEGO Express engine callbacks for player, publisher, room, stream and remote microphone
 * events, and writes most of them to LiveRtc.rtcLogger at debug level under the tag live::rtc.
 * JSONObject and list arguments are serialized with JsonUtil.toJson, while other values are
 * interpolated directly. The class is open and keeps its engine as a public property, so a
 * subclass can override callbacks and reach that engine.
 */
package com.misarix.rtc.zego

import app.live.LiveRtc
import com.torrato.base.common.utils.JsonUtil
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import org.json.JSONObject

open class ZegoEventHandlerImpl(val engine: ZegoExpressEngine) : IZegoEventHandler() {
    override fun onPlayerStateUpdate(streamID: String?, state: ZegoPlayerState?, errorCode: Int, extendedData: JSONObject?) {
        LiveRtc.rtcLogger.d("live::rtc", "onPlayerStateUpdate streamID: ${streamID}, state: ${state}, errorCode: ${errorCode}, extendedData: ${JsonUtil.toJson(extendedData)}")
    }


    override fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
        LiveRtc.rtcLogger.d("live::rtc", "onPublisherStateUpdate streamID: ${streamID}, state: ${state}, errorCode: ${errorCode}, extendedData: ${JsonUtil.toJson(extendedData)}")
    }


    override fun onRoomStateChanged(roomID: String?, reason: ZegoRoomStateChangedReason?, errorCode: Int, extendedData: JSONObject?) {
        // Unlike the player and publisher logs, this line leaves out extendedData.
        LiveRtc.rtcLogger.d("live::rtc", "onRoomStateChanged roomID: ${roomID}, reason: ${reason}, errorCode: ${errorCode}")
        // A null reason matches none of the listed constants and falls to else.
        when (reason) {
            ZegoRoomStateChangedReason.LOGINING -> {
            }
            ZegoRoomStateChangedReason.LOGINED -> {
            }
            ZegoRoomStateChangedReason.LOGIN_FAILED -> {
            }
            ZegoRoomStateChangedReason.RECONNECTING -> {
            }
            ZegoRoomStateChangedReason.RECONNECTED -> {
            }
            ZegoRoomStateChangedReason.RECONNECT_FAILED -> {
            }
            ZegoRoomStateChangedReason.KICK_OUT -> {
            }
            ZegoRoomStateChangedReason.LOGOUT -> {
            }
            ZegoRoomStateChangedReason.LOGOUT_FAILED -> {
            }
            else -> {
            }
        }
    }

    /**
     * This only defers to the base handler, so token expiry is not logged.
     */
    override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
        super.onRoomTokenWillExpire(roomID, remainTimeInSecond)

    }

    override fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) {
        // Kotlin's nullable toString extension prints a null updateType as null instead of
        // throwing.
        LiveRtc.rtcLogger.d("live::rtc", "onRoomStreamUpdate roomID: ${roomID}, updateType: ${updateType.toString()}, streamList: ${JsonUtil.toJson(streamList)}, extendedData: ${JsonUtil.toJson(extendedData)}")
        // The safe call skips the loop when streamList is null, and an empty list iterates zero
        // times.
        streamList?.forEach { info: ZegoStream ->

            if (roomID != null) {
                // A null updateType, or any type other than ADD and DELETE, goes to else.
                when (updateType) {
                    ZegoUpdateType.ADD -> {
                    }
                    ZegoUpdateType.DELETE -> {
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onRemoteMicStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
        // This is the only logging handler here that also calls the base implementation, and it
        // does so before logging.
        super.onRemoteMicStateUpdate(streamID, state)
        LiveRtc.rtcLogger.d("live::rtc", "onRemoteMicStateUpdate streamID: ${streamID}, state: ${state}")
    }
}

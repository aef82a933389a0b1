/*
 * Stand-in for the Zego Express RTC SDK (not served): a plain stand-in with only the members the live
 * room calls. It opens no audio device and reaches no RTC server: it keeps the room it is logged into
 * (with the user and token), the stream it publishes and the mute switches, and tells the event handler
 * of the room and publisher states on the main thread, as the SDK does.
 */
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import org.json.JSONObject;

public final class ZegoExpressEngine {

    private static ZegoExpressEngine engine;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoEventHandler handler;
    public final ZegoEngineProfile profile;
    private String roomID;
    private ZegoUser user;
    private String token;
    private String publishingStreamID;
    private boolean microphoneMuted;
    private boolean speakerMuted;

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        this.profile = profile;
        this.handler = handler;
    }

    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(profile, handler);
        }
        return engine;
    }

    public void setEventHandler(IZegoEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized void destroyEngine(Object callback) {
        if (engine != null) {
            engine.logoutRoom();
        }
        engine = null;
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        this.roomID = roomID;
        this.user = user;
        this.token = config == null ? null : config.token;
        roomState(roomID, ZegoRoomStateChangedReason.LOGINED);
    }

    public void logoutRoom() {
        String left = roomID;
        stopPublishingStream();
        roomID = null;
        user = null;
        token = null;
        if (left != null) {
            roomState(left, ZegoRoomStateChangedReason.LOGOUT);
        }
    }

    public void renewToken(String roomID, String token) {
        if (roomID != null && roomID.equals(this.roomID)) {
            this.token = token;
        }
    }

    public void startPublishingStream(String streamID) {
        if (roomID == null) {
            return;
        }
        publishingStreamID = streamID;
        publisherState(streamID, ZegoPublisherState.PUBLISHING);
    }

    public void stopPublishingStream() {
        String stopped = publishingStreamID;
        publishingStreamID = null;
        if (stopped != null) {
            publisherState(stopped, ZegoPublisherState.NO_PUBLISH);
        }
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    public String getRoomID() {
        return roomID;
    }

    public ZegoUser getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String getPublishingStreamID() {
        return publishingStreamID;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public boolean isSpeakerMuted() {
        return speakerMuted;
    }

    private void roomState(String room, ZegoRoomStateChangedReason reason) {
        main.post(() -> { if (handler != null) handler.onRoomStateChanged(room, reason, 0, new JSONObject()); });
    }

    private void publisherState(String streamID, ZegoPublisherState state) {
        main.post(() -> { if (handler != null) handler.onPublisherStateUpdate(streamID, state, 0, new JSONObject()); });
    }
}

/*
 * Stand-in for the NetEase NIM (IM) SDK, which no registry serves at a usable version: the one object behind
 * NIMClient's services. Login and the message inbox go through the backend stand-in (stubs/backend/ImEndpoints),
 * reached at the base URL of the app's own network setting (NetworkService.config.apiConfig.serverUrl):
 * login checks the account and token there, then a worker polls the account's inbox and hands each batch,
 * on the main thread, to the receive observers. Status changes go to the status observers.
 */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torrato.base.network.NetworkService;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class NimCore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {
    static final NimCore INSTANCE = new NimCore();

    /** The server's answer to a refused account or token. */
    static final int CODE_WRONG_TOKEN = 302;
    /**
     * The inbox is polled at this period; NIM pushes messages over a long-lived connection
     * instead.
     */
    static final long POLL_MILLIS = 200;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient http = new OkHttpClient();
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    /** The messages received on this device (the local message database). */
    private final List<IMMessage> received = Collections.synchronizedList(new ArrayList<>());

    private volatile StatusCode status = StatusCode.UNLOGIN;
    private volatile SDKOptions options;
    private volatile MsgAttachmentParser parser;
    private volatile LoginInfo current;
    private volatile Thread poller;
    private volatile String chattingAccount;

    void init(Context context, SDKOptions options) {
        this.options = options;
    }

    StatusCode getStatus() {
        return status;
    }

    private void setStatus(StatusCode next) {
        if (status == next) return;
        status = next;
        for (Observer<StatusCode> o : statusObservers) {
            main.post(() -> o.onEvent(next));
        }
    }

    private HttpUrl url(String path) {
        String base = NetworkService.INSTANCE.getConfig().getApiConfig().getServerUrl();
        HttpUrl root = HttpUrl.parse(base);
        if (root == null) throw new IllegalStateException("no backend URL set: " + base);
        return root.resolve(path);
    }

    /** The JSON reply, or an IOException; an HTTP error gives a reply whose code field tells it. */
    private JsonObject call(Request request) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            JsonElement json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            JsonObject reply = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            if (!response.isSuccessful() && !reply.has("code")) reply.addProperty("code", response.code());
            return reply;
        }
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return callback -> new Thread(() -> runLogin(info, callback), "nim-login").start();
    }

    private void runLogin(LoginInfo info, RequestCallback<LoginInfo> callback) {
        stopPolling();
        setStatus(StatusCode.LOGINING);
        try {
            JsonObject reply = call(new Request.Builder().url(url("im/v1/login")).post(new FormBody.Builder()
                    .add("accid", String.valueOf(info.getAccount()))
                    .add("token", String.valueOf(info.getToken()))
                    .add("app_key", String.valueOf(info.getAppKey())).build()).build());
            int code = reply.has("code") ? reply.get("code").getAsInt() : 0;
            if (code != 0) {
                setStatus(code == CODE_WRONG_TOKEN ? StatusCode.PWD_ERROR : StatusCode.UNLOGIN);
                if (callback != null) main.post(() -> callback.onFailed(code));
                return;
            }
            current = info;
            setStatus(StatusCode.LOGINED);
            startPolling(info);
            if (callback != null) main.post(() -> callback.onSuccess(info));
        } catch (IOException | RuntimeException e) {
            setStatus(StatusCode.UNLOGIN);
            if (callback != null) main.post(() -> callback.onException(e));
        }
    }

    @Override
    public void logout() {
        stopPolling();
        current = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private void startPolling(LoginInfo info) {
        Thread thread = new Thread(() -> poll(info), "nim-inbox");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    private void stopPolling() {
        Thread thread = poller;
        poller = null;
        if (thread != null) thread.interrupt();
    }

    /** Fetches the account's inbox until logout; a network fault shows as NET_BROKEN until the server answers again. */
    private void poll(LoginInfo info) {
        while (poller == Thread.currentThread()) {
            try {
                JsonObject reply = call(new Request.Builder().url(url("im/v1/messages").newBuilder()
                        .addQueryParameter("accid", info.getAccount())
                        .addQueryParameter("token", info.getToken()).build()).get().build());
                if (poller != Thread.currentThread()) return;
                int code = reply.has("code") ? reply.get("code").getAsInt() : 0;
                if (code == CODE_WRONG_TOKEN) {
                    // The server no longer takes this token: the session is over.
                    poller = null;
                    current = null;
                    // KICKOUT here means the server refused the token while polling; in NIM it
                    // means another device took over the login.
                    setStatus(StatusCode.KICKOUT);
                    return;
                }
                setStatus(StatusCode.LOGINED);
                JsonElement data = reply.get("data");
                if (data != null && data.isJsonArray()) deliver(data.getAsJsonArray());
            } catch (IOException e) {
                if (poller == Thread.currentThread()) setStatus(StatusCode.NET_BROKEN);
            }
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void deliver(JsonArray items) {
        if (items.size() == 0) return;
        List<IMMessage> batch = new ArrayList<>();
        for (JsonElement item : items) {
            JsonObject m = item.getAsJsonObject();
            // Any type other than custom becomes text; NIM also has image, audio and other message
            // types.
            MsgTypeEnum type = "custom".equals(m.get("type").getAsString()) ? MsgTypeEnum.custom : MsgTypeEnum.text;
            String attach = m.has("attach") ? m.get("attach").getAsString() : "";
            MsgAttachmentParser p = parser;
            String attachStr = type == MsgTypeEnum.custom && p != null ? p.parse(attach).toJson(false) : attach;
            batch.add(new Message(type, attachStr));
        }
        received.addAll(batch);
        List<IMMessage> delivered = Collections.unmodifiableList(batch);
        for (Observer<List<IMMessage>> o : messageObservers) {
            main.post(() -> o.onEvent(delivered));
        }
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) {
            if (!statusObservers.contains(observer)) statusObservers.add(observer);
        } else {
            statusObservers.remove(observer);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            if (!messageObservers.contains(observer)) messageObservers.add(observer);
        } else {
            messageObservers.remove(observer);
        }
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        // Stored only; NIM uses the chatting account to hold back notifications for the open chat.
        chattingAccount = account;
    }

    @Override
    public void clearMsgDatabase(boolean clearRecent) {
        // clearRecent is ignored, as there is no recent-contact list here to clear.
        received.clear();
    }

    /**
     * Holds only a type and attachment text, where NIM's IMMessage also carries sender, session,
     * time and content.
     */
    private static final class Message implements IMMessage {
        private final MsgTypeEnum type;
        private final String attachStr;

        Message(MsgTypeEnum type, String attachStr) {
            this.type = type;
            this.attachStr = attachStr;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return type;
        }

        @Override
        public String getAttachStr() {
            return attachStr;
        }
    }
}

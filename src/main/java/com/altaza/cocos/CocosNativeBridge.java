/*
 * Static methods here turn string calls, mostly JSON or query strings, into app actions, and each
 * logs its call under a "[Cocos->Android]" tag. The actions cover routing, fragment display,
 * preference reads and writes, analytics and APM events, chat requests and audio playback.
 * Blocking or parsing work goes to background tasks through AsyncExecutor.submitSafely, while
 * router and fragment work is posted to the main thread with postOnMain. Results go back either as
 * a returned string or through CocosRuntime.STATE.getBridge().callCocosMethod with a callback
 * name. Shared state is small: allowedCacheKeys gates every cache write, and the CocosRuntime
 * state receives UI names and login and running flags.
 */
package com.altaza.cocos;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api2.AppApi;
import app.apm.ApmSdk;
import app.util3.AppContext;
import app.config2.GlobalHeaders;
import app.prefs.PreferenceStore;
import app.router.RouteBuilder;
import app.router.Router;
import com.daltavia.core.router.route.parameter.SerializeType;
import app.storage.StorageManager2;

import com.altaza.cocos.bean.CocosCarenessBubbleBean;
import com.altaza.cocos.bean.NetworkStatusBean;
import com.altaza.cocos.home.MeowMainFragment;
import com.google.gson.JsonObject;
import com.obrovan.core.analysis.event.Event;
import com.obrovan.core.analysis.service.firebase.LoginService;
import com.misarix.live.magnet.LiveFloatViewFragment;
import com.torrato.base.common.concurrent.AsyncExecutor;
import com.torrato.base.common.utils.CommonUtil;
import com.torrato.base.common.utils.DateUtils;
import com.torrato.base.common.utils.DeviceUtil;
import com.torrato.base.common.utils.JsonUtil;
import com.torrato.base.common.utils.NetworkUtil;
import com.torrato.base.network.NetworkService;
import com.torrato.base.network.legacy.ApiService;
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus;
import com.torrato.profile.bean.ProfileBean;
import com.cydanix.MainActivity;
import com.cydanix.UuidHelper;
import com.cydanix.core.common.data.live.LiveRoomInfoBean;
import com.cydanix.core.common.data.member.Member;
import com.cydanix.core.common.data.member.Pet;
import com.cydanix.feature.config.bean.MeowCommonConfig;
import com.cydanix.member.api.MemberMineModule;
import com.cydanix.msg.pet.audio.HomeAudioPlayerManager;
import com.cydanix.msg.pet.bean.ChatMsgBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import navigation.FloatViewChecker;
import navigation.NavigatorHolder;

import service.locator.ServiceLocator;

import com.google.gson.reflect.TypeToken;

import app.pet.message.AudioMessage;

import app.session.SessionManager;

import scene.SceneParam;

import text.utils.StringUtils;

import org.json.JSONObject;

public class CocosNativeBridge {


    /**
     * Both values are read once at class initialization and reused by every getGlobalHeaders call
     * as its "osversion" and "brand" headers.
     */
    public static final String osVersion = DeviceUtil.getOsVersion();
    public static final String brand = DeviceUtil.getBrand();

    // Keys that Cocos is allowed to write through setUserCache
    public static final HashSet<String> allowedCacheKeys = new HashSet<>();

    static {
        // writeCacheValue returns "false" for any key outside this set before touching storage, so
        // each key that setUserCache should write has to be listed here.
        allowedCacheKeys.add("prefs_key_permission_push_game");
    }


    /**
     * Parsing and storing run on a background task, so this returns at once; the JSON should be a
     * string array, e.g. ["home","shop"] becomes a set of two UI names.
     */
    @Keep
    @WorkerThread
    public static void syncCocosUIArray(String json) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] syncCocosUIArray json : " + json);
        AsyncExecutor.INSTANCE.submitSafely(() -> syncUiSet(json));
    }

    public static void syncUiSet(String json) {
        // The anonymous TypeToken subclass keeps the generic HashSet<String> type for parsing;
        // whatever fromJson returns, null included, is stored unchanged.
        Set<String> uiSetBeans = JsonUtil.INSTANCE.fromJson(json, new TypeToken<HashSet<String>>() {
        }.getType());
        CocosRuntime.STATE.setCocosUiNames(uiSetBeans);
    }


    /**
     * Validation runs on the calling thread and only the fragment work is posted to the main
     * thread. A roomId of 0 or a negative micSeq drops the request, while micSeq 0 is accepted.
     */
    @Keep
    @WorkerThread
    public static void joinVoiceRoom(String json) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] joinVoiceRoom json : " + json);
        LiveRoomInfoBean bean = JsonUtil.INSTANCE.fromJson(json, LiveRoomInfoBean.class);
        if (bean == null) {
            return;
        }
        long roomId = bean.getRoomId();
        int micSeq = bean.getMicSeq();
        if (roomId == 0 || micSeq < 0) {
            return;
        }
        AsyncExecutor.INSTANCE.postOnMain(0L, () -> showLiveFloatView(bean));
    }

    /**
     * Returns JSON with "test" set to 1 only in the test environment, plus the server URL with one
     * trailing slash cut, e.g. a URL ending "/api/" is sent ending "/api".
     */
    @Keep
    @WorkerThread
    public static String getGlobalConfig() {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] getGlobalConfig");
        JsonObject data = new JsonObject();
        data.addProperty("test", AppContext.isTestEnv() ? 1 : 0);
        String mainUrl = NetworkService.INSTANCE.getConfig().getApiConfig().getServerUrl();
        if (mainUrl.endsWith("/")) {
            mainUrl = mainUrl.substring(0, mainUrl.length() - 1);
        }
        data.addProperty("mainUrl", mainUrl);
        return JsonUtil.INSTANCE.toJson(data);
    }

    /**
     * Expects the main thread, where joinVoiceRoom posts it. Any fragment already tagged
     * "LiveFloatViewFragment" is removed in the same transaction that adds the new one, so
     * repeated joins replace the float view instead of stacking copies. With no FragmentManager
     * the request is dropped.
     */
    public static void showLiveFloatView(LiveRoomInfoBean liveRoomInfoBean) {
        FragmentManager fragmentManager = NavigatorHolder.INSTANCE.getFragmentManager();
        if (fragmentManager == null) return;

        LiveFloatViewFragment liveFloatView = new LiveFloatViewFragment();
        liveFloatView.setRoomId(liveRoomInfoBean.getRoomId());
        liveFloatView.setMicSeq(liveRoomInfoBean.getMicSeq());

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("LiveFloatViewFragment");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.add(android.R.id.content, liveFloatView, "LiveFloatViewFragment").commit();
    }


    /**
     * The URL path becomes the route, and each query parameter becomes a route parameter with AUTO
     * serialization. Navigation itself runs on the main thread.
     */
    @Keep
    @WorkerThread
    public static void route(String routeUrl) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] route:" + routeUrl);
        if (routeUrl == null) {
            return;
        }
        Uri uri = Uri.parse(routeUrl);
        String path = uri.getPath();
        // A path such as "//live/room" is reduced to "/live/room"; replace changes every "//" in
        // the path, not only the leading one.
        if (path != null && path.startsWith("//")) {
            path = path.replace("//", "/");
        }
        RouteBuilder builder = Router.build3(path);
        // Each name appears once, and getQueryParameter returns the first value of a repeated
        // name, so only the first value of a duplicated key is passed on.
        Set<String> queryNames = uri.getQueryParameterNames();
        for (String key : queryNames) {
            String value = uri.getQueryParameter(key);
            builder.addParameter(key, value, SerializeType.AUTO);
        }
        // builder::go is bound now but runs later on the main thread.
        AsyncExecutor.INSTANCE.postOnMain(0L, builder::go);
    }

    /**
     * Posts true on an event named "close" followed by the argument, e.g. "close/live/room"; a
     * null argument yields the name "closenull".
     */
    @Keep
    @WorkerThread
    public static void closeNativePage(String routeUrl) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] closeNativePage path : " + routeUrl);
        LifecycleEventBus.INSTANCE.getOrCreateEvent("close" + routeUrl).postValue(true);
    }

    /**
     * Stores today's date from DateUtils under "prefs_key_permission_push" in the default cache;
     * params is only logged.
     */
    @Keep
    @WorkerThread
    public static void haveAskAuthority(String params) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] onGameStarted json : " + params);
        StorageManager2.INSTANCE.getDefaultCache().putString("prefs_key_permission_push", DateUtils.getTodayDate());
    }

    /**
     * Sets the login state to true first. Then, only if the current fragment is a
     * MeowMainFragment, it calls onEnterGameScene on it.
     */
    @Keep
    @WorkerThread
    public static void onGameStarted(String params) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] onGameStarted json : " + params);
        CocosStateFacade.updateLoginState(true);
        Fragment topFragment = NavigatorHolder.INSTANCE.getCurrentFragment();
        if (topFragment instanceof MeowMainFragment) {
            ((MeowMainFragment) topFragment).onEnterGameScene();
        }
    }

    /**
     * Returns the current session member serialized to a JSON string by JsonUtil.
     */
    @Keep
    @WorkerThread
    public static String getMemberInfo() {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] getMemberInfo:");
        Member member = SessionManager.INSTANCE.getCurrentMember();
        return JsonUtil.INSTANCE.toJson(member);
    }

    /**
     * The argument is a bare query string, and the fixed prefix lets Uri parse it, e.g.
     * "scene=home&x=1" gives scene "home". A non-empty scene is broadcast as a SceneParam. The
     * home audio queue is released on the main thread on every call, with or without a scene.
     */
    @Keep
    @WorkerThread
    public static void onGameSceneChanged(String routeUrl) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] onGameSceneChanged json : " + routeUrl);
        Uri uri = Uri.parse("misarix://misarix.com?" + routeUrl);
        String scene = uri.getQueryParameter("scene");
        if (scene != null && !scene.isEmpty()) {
            LifecycleEventBus.INSTANCE.getOrCreateEvent("KEY_COCOS_SCENE_CHANGE").postValue(new SceneParam(scene));
        }
        AsyncExecutor.INSTANCE.postOnMain(0L, HomeAudioPlayerManager.INSTANCE::releaseQueue);
    }

    /**
     * Writes the given id into the member's pet and saves the member, e.g. "42" sets pet_id 42. A
     * non-integer id makes parseInt throw; the error is logged and nothing is saved, but
     * refreshLocalInfo still runs.
     */
    @Keep
    @WorkerThread
    public static void notifyGuideFinish(String pet_id) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] notifyGuideFinish pet_id : " + pet_id);
        Member member = SessionManager.INSTANCE.getCurrentMember();
        // A newly created Pet is attached to the member, so the saved member keeps the new pet id.
        Pet pet = member.getPet();
        if (pet == null) {
            pet = new Pet();
            member.setPet(pet);
        }
        try {
            int petId = Integer.parseInt(pet_id);
            pet.setPet_id(petId);
            SessionManager.INSTANCE.saveMember(member);
        } catch (Exception e) {
            CocosLogger.TAG.logThrowable("CocosWebBridge", e, "notifyGuideFinish error");
        }
        MemberMineModule.INSTANCE.refreshLocalInfo();
    }

    /**
     * Only the exact string "1" takes the enable path; any other value, null included, disables.
     * The disable branch posts a second time from the main thread, so it runs one queue turn
     * later.
     */
    @Keep
    @WorkerThread
    public static void onOpenPlaza(String open) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] onOpenPlaza : " + open);
        if ("1".equals(open)) {
            AsyncExecutor.INSTANCE.postOnMain(0L, CocosNativeBridge::enableChatModelSwitch);
        } else {
            AsyncExecutor.INSTANCE.postOnMain(0L, CocosNativeBridge::scheduleDisableChatModel);
        }
    }


    /**
     * Sets the running state to true before calling MainActivity.tryToEnterGame; params is only
     * logged.
     */
    @Keep
    @WorkerThread
    public static void onGameEngineStarted(String params) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] notifyGuideFinish json : " + params);
        CocosStateFacade.updateRunningState(true);
        MainActivity.tryToEnterGame();
    }

    /**
     * Expects a JSON object whose "name" field is the event name. remove takes that field out, so
     * only the remaining fields become properties, e.g. {"name":"click","id":3} sends event
     * "click" with {"id":3}. Nothing is sent without a registered LoginService, without a name, or
     * when parsing throws, since the exception is swallowed.
     */
    @Keep
    @WorkerThread
    public static void onPostSensors(String json) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] onPostSensors json : " + json);
        LoginService loginService = ServiceLocator.get(LoginService.class);
        if (loginService == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Object name = object.remove("name");
            if (name == null) {
                return;
            }
            Event event = new Event(name.toString());
            event.setProperties(object);
            loginService.handleEvent(event);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Only logs the call and has no other effect.
     */
    @Keep
    @WorkerThread
    public static void keyBackNoResponse(String json) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] keyBackNoResponse json : " + json);
    }

    /**
     * Both blocking requests run on a background task. The chat-info lookup comes first, and only
     * if it yields no usable conversation id is a "KnockDoor" say-hi sent and its id tried. Any
     * exception, network failures included, is logged and ends the attempt.
     */
    @Keep
    @WorkerThread
    public static void onCocosChatCalled(String userid) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] onCocosChatCalled userid = " + userid);

        AsyncExecutor.INSTANCE.submitSafely(new Runnable() {
            @Override
            public void run() {
                try {
                    ProfileBean chatInfoData = ApiService.INSTANCE.getDefaultInstance(AppApi.class).getChatInfo(userid, "Normal").execute2()
                            .getData();
                    if (tryOpenConversation(chatInfoData)) {
                        CocosLogger.TAG.d("CocosWebBridge", "onCocosChatCalled getChatId success = " + userid);
                        return;
                    }

                    ProfileBean sayHiData = ApiService.INSTANCE.getDefaultInstance(AppApi.class).sayHi(userid, "KnockDoor").execute2()
                            .getData();
                    if (tryOpenConversation(sayHiData)) {
                        CocosLogger.TAG.d("CocosWebBridge", "onCocosChatCalled sayHi success");
                        return;
                    }

                    CocosLogger.TAG.d("CocosWebBridge", "onCocosChatCalled failure");
                } catch (Exception e) {
                    CocosLogger.TAG.logThrowable("CocosWebBridge", e, "onCocosChatCalled error");
                }
            }
        });
    }

    /**
     * Delegates unchanged to openConversation; the boolean tells onCocosChatCalled whether to stop
     * or try the next request.
     */
    public static boolean tryOpenConversation(ProfileBean profileBean) {
        return openConversation(profileBean);
    }

    /**
     * Returns false for a null bean or an id rejected by isNullLiteral. Otherwise it posts the
     * route to the main thread and returns true at once, before navigation has run.
     */
    public static boolean openConversation(ProfileBean profileBean) {
        if (profileBean == null) {
            return false;
        }
        String conversationId = profileBean.getConversation_id();
        if (StringUtils.INSTANCE.isNullLiteral(conversationId)) {
            return false;
        }
        AsyncExecutor.INSTANCE.postOnMain(0L, () -> openConversationDetailRoute(conversationId));
        return true;
    }

    /**
     * Calls the router directly, so callers post it to the main thread.
     */
    public static void openConversationDetailRoute(String conversationId) {
        Router.build3("/msg/conversation_detail").addParameter("conversation_id", conversationId, SerializeType.AUTO).go();
    }

    @Keep
    @WorkerThread
    public static void apmReport(String event, String params) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] apmReport eventName : " + event + " dataJson : " + params);
        // The argument order flips here: forwardCallbackMap takes the JSON first and the event
        // name second.
        AsyncExecutor.INSTANCE.submitSafely(() -> forwardCallbackMap(params, event));
    }

    /**
     * Replies through the named callback with {"canScreenShot":bool}. The last capture time is
     * kept per user and defaults to 0. With a 60-second interval, a capture 59,000 ms ago gives
     * false and one 61,000 ms ago gives true. Exactly 60,000 ms still gives false, because the
     * test is strictly greater.
     */
    @Keep
    @WorkerThread
    public static void checkCanOnlineScreenShot(String callback) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] checkCanOnlineScreenShot:" + callback);
        JsonObject data = new JsonObject();
        String memberId = SessionManager.INSTANCE.getUserId();
        long lastScreenShotTime = StorageManager2.INSTANCE.getNotClearCache().getLong("key_last_capture_ts" + memberId, 0L);
        boolean canScreenShot = System.currentTimeMillis() - lastScreenShotTime > MeowCommonConfig.Companion.getCaptureHomeInterval() * 1000L;
        data.addProperty("canScreenShot", canScreenShot);
        CocosRuntime.STATE.getBridge().callCocosMethod(callback, data);
    }

    /**
     * Sends 0 while the live float view is showing or the music switch is off. Otherwise it sends
     * the stored volume, and with neither key stored the result is 50.
     */
    @Keep
    @WorkerThread
    public static void getVolumn(String callback) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] getVolumn callbackMethodName : " + callback);
        int volumn = 0;
        if (!FloatViewChecker.INSTANCE.isLiveFloatViewShowing()) {
            boolean openVoice = StorageManager2.INSTANCE.getDefaultCache().getBoolean("prefs_key_setting_music_switch", true);
            if (openVoice) {
                volumn = StorageManager2.INSTANCE.getDefaultCache().getInt("prefs_key_setting_music_volume", 50);
            }
        }
        CocosRuntime.STATE.getBridge().callCocosMethod(callback, volumn);
    }

    /**
     * Reads from the not-clear cache rather than the default one and returns text, e.g. type "int"
     * with no stored key gives "0" and an unknown type gives "".
     */
    @Keep
    @WorkerThread
    public static String queryAppCache(String type, String key) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] queryAppCache type = " + type + " key = " + key);
        PreferenceStore prefStore = StorageManager2.INSTANCE.getNotClearCache();
        Object value = readCacheValue(prefStore, type, key);
        return stringifyValue(value);
    }

    /**
     * Same read path as queryAppCache, but against the default cache, which is also the store
     * setUserCache writes to.
     */
    @Keep
    @WorkerThread
    public static String queryUserCache(String type, String key) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] appCache type = " + type + " key = " + key);
        PreferenceStore prefStore = StorageManager2.INSTANCE.getDefaultCache();
        Object value = readCacheValue(prefStore, type, key);
        return stringifyValue(value);
    }


    /**
     * Each type name maps to its typed getter. Missing keys give false, 0, 0, 0.0 or "", while
     * string_set gives null. A null store or an unknown type returns null, which stringifyValue
     * turns into "". A null type makes the String switch throw NullPointerException.
     */
    @WorkerThread
    public static Object readCacheValue(PreferenceStore prefStore, String type, String key) {
        if (prefStore == null) return null;
        Object value = null;
        switch (type) {
            case "boolean":
                value = prefStore.getBoolean(key, false);
                break;
            case "int":
                value = prefStore.getInt(key, 0);
                break;
            case "long":
                value = prefStore.getLong(key, (long) 0);
                break;
            case "float":
                value = prefStore.getFloat(key, (float) 0);
                break;
            case "string":
                value = prefStore.getStringOr(key, "");
                break;
            case "string_set":
                value = prefStore.getStringSetOr(key, null);
                break;
            default:
                break;
        }
        return value;
    }

    @Keep
    @WorkerThread
    public static String setUserCache(String type, String key, String value) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] setUserCache type = " + type + " key = " + key + " value = " + value);
        PreferenceStore prefStore = StorageManager2.INSTANCE.getDefaultCache();
        return writeCacheValue(prefStore, type, key, value);
    }


    /**
     * The allow-list check comes before the null-store check, so a disallowed key returns "false"
     * even without a store. A number that fails to parse, e.g. type "int" with value "abc",
     * throws; the error is logged and "false" is returned. Boolean.valueOf never throws and maps
     * anything but a case-insensitive "true" to false.
     */
    public static String writeCacheValue(PreferenceStore prefStore, String type, String key, String value) {
        if (!allowedCacheKeys.contains(key)) {
            return "false";
        }
        if (prefStore == null) return null;
        boolean result = false;
        try {
            switch (type) {
                case "boolean":
                    prefStore.putBoolean(key, Boolean.valueOf(value));
                    break;
                case "int":
                    prefStore.putInt(key, Integer.valueOf(value));
                    break;
                case "long":
                    prefStore.putLong(key, Long.valueOf(value));
                    break;
                case "float":
                    prefStore.putFloat(key, Float.valueOf(value));
                    break;
                case "string":
                    prefStore.putString(key, value);
                    break;
                case "string_set":
                    prefStore.putBoolean(key, Boolean.valueOf(value));
                    break;
                default:
                    break;
            }
            result = true;
        } catch (Exception e) {
            CocosLogger.TAG.e("CocosWebBridge", "[Cocos->Android] internalLocalSet error = " + e.getMessage());
        }
        return "" + result;
    }

    /**
     * null becomes "", and a String[] becomes a JSON array through JsonUtil. Every other value
     * uses toString, e.g. an Integer 5 becomes "5".
     */
    public static String stringifyValue(Object value) {
        if (value == null) {
            return "";
        } else {
            if (value instanceof String[]) {
                return JsonUtil.INSTANCE.toJson(value);
            }
            return value.toString();
        }
    }

    /**
     * All checks and parsing happen in showRecalledPushBubble on a background task.
     */
    @Keep
    @WorkerThread
    public static void recallNativePushMsg(String content) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] recallNativePushMsg json : " + content);
        AsyncExecutor.INSTANCE.submitSafely(() -> showRecalledPushBubble(content));
    }


    /**
     * If any lookup throws, the error is logged and the headers added before it are still
     * returned, so the result can be partial, down to "{}".
     */
    @Keep
    @WorkerThread
    public static String getGlobalHeaders(String params) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] getGlobalHeaders:" + params);
        JsonObject globalHeaders = new JsonObject();
        try {
            GlobalHeaders headers = NetworkService.INSTANCE.getConfig().getPipeline().getGlobalHeaders();

            globalHeaders.addProperty("Apikey", headers.getApiKey());
            globalHeaders.addProperty("Authorization", NetworkService.INSTANCE.getToken());
            globalHeaders.addProperty("Codetag", headers.getCodeTag());
            globalHeaders.addProperty("Channel", headers.getChannel());
            globalHeaders.addProperty("MemberId", headers.getMemberId());
            globalHeaders.addProperty("brand", brand);
            globalHeaders.addProperty("osversion", osVersion);
            globalHeaders.addProperty("versionname", CommonUtil.getVersionName(AppContext.getAppContext()));
            globalHeaders.addProperty("language", headers.getLanguage());
            globalHeaders.addProperty("timezone", headers.getTimeZone());
            globalHeaders.addProperty("user-gent", "torrato-Android-" + DeviceUtil.getUserAgent(AppContext.getAppContext()));
            globalHeaders.addProperty("umid", StorageManager2.INSTANCE.getNotClearCache().getStringOr("header_umid", ""));
            globalHeaders.addProperty("os_type", "android");
            // Without a GAID, the id comes from UuidHelper.getOrCreateUuid() passed through
            // filterPrintable. If that also returns null, an empty string is used.
            String deviceId = headers.getGaid();
            if (deviceId == null) {
                String uuid = UuidHelper.getOrCreateUuid();
                if (uuid != null) {
                    deviceId = StringUtils.INSTANCE.filterPrintable(uuid);
                } else {
                    deviceId = "";
                }
            }
            globalHeaders.addProperty("deviceid", deviceId);
        } catch (Exception e) {
            CocosLogger.TAG.logThrowable("CocosWebBridge", e, "[Cocos->Android] getGlobalHeaders ");
        }
        String globalHeaderStr = JsonUtil.INSTANCE.toJson(globalHeaders);
        return globalHeaderStr;
    }


    @Keep
    @WorkerThread
    public static String getConnectNetworkStatus(String json) {
        CocosLogger.TAG.d("CocosWebBridge", "[Cocos->Android] getConnectNetworkStatus json : " + json);
        String type = NetworkUtil.getNetType(AppContext.getAppContext()).toString();
        boolean connected = NetworkUtil.isNetworkOnline(AppContext.getAppContext());
        NetworkStatusBean networkStatusBean = new NetworkStatusBean(type, connected);
        String networkStatusStr = JsonUtil.INSTANCE.toJson(networkStatusBean);
        return networkStatusStr;
    }

    /**
     * Sends is_open=1 through the chat model route; disableChatModelSwitch sends 0. onOpenPlaza
     * posts both to the main thread.
     */
    public static void enableChatModelSwitch() {
        Router.build3("/meow/square/cache/chat_model").addParameter("is_open", 1, SerializeType.AUTO).go();
    }

    public static void disableChatModelSwitch() {
        Router.build3("/meow/square/cache/chat_model").addParameter("is_open", 0, SerializeType.AUTO).go();
    }

    /**
     * Even when already on the main thread, it posts again, so the disable runs after work already
     * queued there.
     */
    public static void scheduleDisableChatModel() {
        AsyncExecutor.INSTANCE.postOnMain(0L, CocosNativeBridge::disableChatModelSwitch);
    }

    /**
     * Parses a flat JSON object of string values, e.g. {"scene":"home"}, and hands it with the
     * event name to the APM tracker.
     */
    public static void forwardCallbackMap(String json, String eventName) {
        HashMap<String, String> params = JsonUtil.INSTANCE.fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
        ApmSdk.getTracker().millenniumEvent(eventName, params);
    }

    /**
     * Runs on the main thread, where showRecalledPushBubble posts it.
     */
    public static void playAudioBubble(AudioMessage msg) {
        HomeAudioPlayerManager.INSTANCE.playBeans(true, msg);
    }

    /**
     * A bubble plays only when the pet voice switch is on (default on), the app is in the
     * foreground and the top activity is MainActivity. Each failed check logs a reason and returns
     * early.
     */
    public static void showRecalledPushBubble(String content) {
        boolean isOpen = StorageManager2.INSTANCE.getDefaultCache().getBoolean("prefs_key_setting_pet_voice_switch", true);
        if (!isOpen) {
            CocosLogger.TAG.d("CocosWebBridge", "recallNativePushMsg error : pet voice switch is false");
            return;
        }
        if (!AppContext.INSTANCE.getForeground()) {
            CocosLogger.TAG.d("CocosWebBridge", "recallNativePushMsg error : app is not visible");
            return;
        }
        if (!(AppContext.INSTANCE.getActivity() instanceof MainActivity)) {
            CocosLogger.TAG.d("CocosWebBridge", "recallNativePushMsg error : top activity is not MainActivity");
            return;
        }
        Fragment topFragment = NavigatorHolder.INSTANCE.getCurrentFragment();
        // A null current fragment passes; only a non-null fragment of another type stops playback.
        if (topFragment != null && !(topFragment instanceof MeowMainFragment)) {
            CocosLogger.TAG.d("CocosWebBridge", "recallNativePushMsg error : top fragment is null or MeowMainFragment");
            return;
        }
        Type type = new TypeToken<CocosCarenessBubbleBean>() {
        }.getType();
        CocosCarenessBubbleBean data = JsonUtil.INSTANCE.fromJson(content, type);
        if (data == null) {
            CocosLogger.TAG.d("CocosWebBridge", "recallNativePushMsg error : json parse error");
            return;
        }
        // Each bubble gets a fresh id with a "RANDOM_" prefix, so repeated pushes of the same
        // content carry distinct ids.
        String id = UUID.randomUUID().toString();
        AudioMessage oggMessage = new AudioMessage();
        oggMessage.setId("RANDOM_" + id);
        ChatMsgBean bubbleData = data.getBubbleData();
        if (bubbleData == null) {
            CocosLogger.TAG.d("CocosWebBridge", "recallNativePushMsg error : bubbleData is null");
            return;
        }
        if (TextUtils.isEmpty(bubbleData.getOssUrl())) {
            CocosLogger.TAG.d("CocosWebBridge", "recallNativePushMsg error : ossUrl is empty");
            return;
        }
        oggMessage.setOssUrl(bubbleData.getOssUrl());
        // Everything above runs on the background task; only playback is posted to the main
        // thread.
        AsyncExecutor.INSTANCE.postOnMain(0L, () -> {
            playAudioBubble(oggMessage);
        });
    }
}

/*
 * Supplies an upload token by checking an in-memory field, then a JSON copy in shared preferences,
 * then a signed HTTP GET, and returns the first one whose expiration is still ahead. A successful
 * network fetch is written back under the same preference key that loadSavedToken reads, so the
 * copy survives process restarts. Request parameters and headers are read from ApmSdk.config on
 * every fetch, so config changes apply to the next request.
 */
package app.token

import app.apm.ApmLog.logger as Log
import app.apm.ApmSdk
import app.util.Md5Util
import app.util.PrefsStore
import com.google.gson.Gson
import com.torrato.apm.core.reporter.upload.token.TokenResult
import com.torrato.apm.core.tools.base.utils.SerializeUtil
import com.torrato.base.common.utils.DeviceUtil
import com.torrato.base.common.utils.NetworkUtil
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * @description token 管理
 * 1. 本地判断
 * 2. 网络判断
 * 3. 刷新等
 */
object TokenManager {
    private val tag: String = TokenManager::class.java.simpleName
    private val nonce = UUID.randomUUID().toString().replace("-","")
    private val httpClient : OkHttpClient
    private var cachedToken: TokenResult? = null
    private val gson = Gson()

    init {
        // Each phase is capped at 15 s, and callTimeout also caps the whole request, so a fetch
        // blocks its caller for about 15 s at most.
        httpClient = OkHttpClient.Builder()
            .callTimeout(15,TimeUnit.SECONDS)
            .connectTimeout(15,TimeUnit.SECONDS)
            .writeTimeout(15,TimeUnit.SECONDS)
            .readTimeout(15,TimeUnit.SECONDS)
            .build();
    }

    /**
     * Expiration is compared in epoch seconds and must be strictly later: at 5,999 ms the current
     * time is 5 s, so expiration 5 is invalid and 6 is valid. A null token or a null expiration
     * counts as invalid.
     */
    fun isValid(result: TokenResult?):Boolean{
      return result?.expiration?.let {
            it > (System.currentTimeMillis() / 1000L)
        } ?: false;
    }

    private fun loadSavedToken(): TokenResult? {
       // A missing, empty or unparsable saved value yields null, so getValidToken moves on to the
       // network.
       return try {
            var sp = PrefsStore.getString("aliyun_token_key")
            if ( sp.isNullOrEmpty()){
               return null;
           }
           return gson.fromJson(sp, TokenResult::class.java)
        }catch (exp : Exception){
            return null
        }
    }

    private fun fetchToken(): TokenResult? {
        val appContext = ApmSdk.getAppContext();
       // Returns null without a request when offline or when the URL lacks an http prefix, and
       // also on a non-2xx response or any thrown exception.
       if (!NetworkUtil.isConnected(appContext)){
           return null;
       }
        try {
            val url = getTokenServerUrl2()
            if (!url.startsWith("http")){
                Log.e(tag,"updateToken :: error, url must start with http, url = ${url}")
                return null;
            }

            val deviceId = DeviceUtil.getDistinctId(appContext)
            val timestamp = System.currentTimeMillis();
            // The signature is the MD5 of channel, device id, code tag and millisecond timestamp
            // joined with no separators in that order; the same four values are also sent as query
            // parameters.
            val sign = Md5Util.md5("${getChannel()}${deviceId}${getCodeTag()}${timestamp}")
            val requestUrl = url.toHttpUrl().newBuilder()
                .addQueryParameter("channel",getChannel())
                .addQueryParameter("device_id",deviceId)
                .addQueryParameter("version",getCodeTag())
                .addQueryParameter("timestamp","$timestamp")
                .addQueryParameter("sign",sign)
                .build()
            Log.i(tag,"updateToken :: start : url = ${requestUrl}")

            //设置header
            val headers: Headers = Headers.Builder()
                .add("CODETAG", getCodeTag())
                .add("MEMBERID", getUserId())
                .build()

            //设置请求属性
            val builder: Request.Builder = Request.Builder()
                .get()
                .url(requestUrl)
                .headers(headers)

            //创建请求
            val call = httpClient.newCall(builder.build())
            // execute() runs synchronously on the calling thread.
            val response = call.execute();
            var token:TokenResult? = null
            if(response.isSuccessful){
                token = SerializeUtil.fromJson(response.body?.string(),TokenResult::class.java)
                // Saved before any validity check, so an already expired response is still stored
                // and later rejected by isValid.
                PrefsStore.putString("aliyun_token_key",gson.toJson(token))
                Log.logInfo(tag,"updateToken :: success",true)
            }else{
                Log.i(tag,"updateToken :: failed, code = ${response.code}, msg = ${response.message}")
            }
            return  token;
        }catch (exp: Exception){
            Log.e(tag,"updateToken :: error, exp = ${exp.message}")
            exp.printStackTrace()
            return  null;
        }
    }

    /**
     * 获取有效token，依次尝试内存、本地缓存、网络
     */
    fun getValidToken(): TokenResult?{
        // Each step overwrites cachedToken, so after a failed fetch the field holds null or the
        // invalid result instead of the older token.
        if (isValid(cachedToken)){
            Log.i(tag,"getValidToken :: token from field")
            return cachedToken
        }

        //如果内存信息已失效,判断缓存token是否可用
        cachedToken = loadSavedToken()
        if (isValid(cachedToken)){
            Log.i(tag,"getValidToken :: token from sp")
            return cachedToken
        }

        //更新token
        cachedToken = fetchToken()
        if (isValid(cachedToken)){
            Log.i(tag,"getValidToken :: token from network")
            return cachedToken
        }
        return null;
    }

    /**
     * 网络刷新token
     */
    fun refreshToken(): TokenResult?{
        // Unlike getValidToken, a failed fetch keeps the previous cachedToken and returns it
        // without checking expiration, so the result may be null or expired.
        val token = fetchToken()
        if (token != null){
            cachedToken = token
            Log.i(tag,"refreshToken :: success")
        }
        return cachedToken
    }

    private fun getCodeTag(): String{
        return ApmSdk.config.codeTag;
    }

    private fun getChannel(): String{
        return ApmSdk.config.channel;
    }

    private fun getUserId(): String{
        return ApmSdk.config.userId;
    }

    /**
     * 获取sts认证地址
     */
    private fun getTokenServerUrl2(): String{
        // A blank or whitespace-only configured URL falls back to the built-in default.
        return ApmSdk.config.uploader.tokenServerUrl.ifBlank { "https://api.company.example/v1/ayun/sts" };
    }
}

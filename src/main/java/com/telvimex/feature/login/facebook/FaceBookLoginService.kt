/*
 * Drives Facebook sign-in for a fragment. setup stores weak references and a fresh
 * CallbackManager. login starts a read-permission login through that manager, and registerCallBack
 * attaches the result handler. On success the handler starts two Graph requests: the profile
 * request chains into requestPictureUrl to build an SdkAccountInfo for the caller, and the friends
 * request is cached in storage. All state lives in this singleton, so setup must run before login
 * and registerCallBack, and unregisterCallback detaches the same manager.
 */
package com.telvimex.feature.login.facebook

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.torrato.login.common.bean.SdkAccountInfo
import com.cydanix.feature.common.bean.bean.FacebookAccount
import app.storage.StorageManager2
import app.util3.ToastUtils
import com.facebook.FacebookCallback
import com.facebook.GraphResponse
import com.facebook.CallbackManager
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

object FaceBookLoginService {

    /**
     * Created by setup and read by login, registerCallBack and unregisterCallback, so each setup
     * call replaces the manager all three share.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Weak so the singleton does not keep a destroyed fragment alive; once it is cleared, login
     * does nothing.
     */
    private var fragmentRef: WeakReference<Fragment>? = null
    private var activityRef: WeakReference<Activity>? = null
    private val TAG = FaceBookLoginService::class.java.simpleName


    /**
     * Asks the Graph API for a 500x500 picture and passes its URL to cb asynchronously, or an
     * empty string on a response error, a missing body or unparsable data.
     */
    fun requestPictureUrl(id: String?, cb: (String) -> Unit) {
        // An empty id returns without ever invoking cb, while a null id goes on to the request.
        if (id != null && id.isEmpty()) {
            return
        }

        val parameters = Bundle().apply {
            // redirect=false makes the endpoint answer with JSON holding data.url instead of the
            // image bytes.
            putBoolean("redirect", false)
            putString("height", "500")
            putString("type", "normal")
            putString("width", "500")
        }
        /* make the API call */
        // 获取头像图url
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/$id/picture",
            parameters,
            HttpMethod.GET,
            GraphRequest.Callback { response: GraphResponse ->
                val error = response?.error

                if (error != null) {
                    return@Callback cb("")
                }
                /* handle the result */
                val obj = response?.jsonObject
                if (obj == null) {
                    return@Callback cb("")
                }
                var url = ""
                try {
                    // getJSONObject and getString throw on missing keys, so a body like
                    // {"data":{}} reaches the catch and yields an empty string.
                    url = obj?.getJSONObject("data")?.getString("url") ?: ""
                } catch (e: Exception) {
                    return@Callback cb("")
                }

                return@Callback cb(url)
            }
        ).executeAsync()

    }

    fun getFragment() = fragmentRef?.get()

    fun getTag() = TAG

    fun setup(fragment: Fragment, activity: Activity) {
        this.activityRef = WeakReference(activity)
        this.fragmentRef = WeakReference(fragment)
        this.callbackManager = CallbackManager.Factory.create()
    }

    fun logout() {
        LoginManager.getInstance().logOut()
        // Clears the SDK's cached token, so later requests built with getCurrentAccessToken carry
        // none.
        AccessToken.setCurrentAccessToken(null)
    }

    fun login() {
        // Returns silently if setup has not run or the fragment has been collected.
        val cbManager = callbackManager ?: return
        val fragment = getFragment() ?: return
        LoginManager.getInstance().logInWithReadPermissions(fragment, cbManager, listOf("public_profile"))
    }

    /**
     * cb receives an SdkAccountInfo only after the profile request succeeds and the picture lookup
     * finishes. Errors and cancellation only log or toast, so cb is not called in those cases.
     */
    fun registerCallBack(cb: (SdkAccountInfo) -> Unit) {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onError(exception: FacebookException) {
                FacebookLogger.logger.d(getTag(), "registerCallBack :: onError() ，msg = ${exception.message}")
                ToastUtils.showToast(exception.message)
            }

            override fun onSuccess(result: LoginResult) {
                FacebookLogger.logger.d(getTag(), "registerCallBack :: onSuccess()")

                /* make the API call */
                val meInfoRequest = GraphRequest.newMeRequest(
                    result.accessToken
                ) { jsonObject: JSONObject?, response: GraphResponse? ->
                    val pictureObject = jsonObject?.optJSONObject("picture")
                    val dataObject = pictureObject?.optJSONObject("data")
                    // This inline picture URL goes only into the log. The avatar comes from the
                    // separate requestPictureUrl call.
                    val url = dataObject?.optString("url")
                    val birthday = jsonObject?.optString("birthday")
                    val gender = jsonObject?.optString("gender")
                    val nickname = jsonObject?.optString("name")
                    val id = jsonObject?.optString("id")

                    val error = response?.error

                    if (error != null) {
                        FacebookLogger.logger.d(getTag(), "error = $error")
                    } else {
                        FacebookLogger.logger.d(
                            getTag(),
                            "name = ${jsonObject?.optString("name")} , birthday = ${jsonObject?.optString("birthday")} , gender = $gender, photo = $url"
                        )

                        // The SdkAccountInfo is built inside this second callback, so the avatar
                        // is the 500x500 URL or an empty string.
                        requestPictureUrl(id){ pictureUrl ->
                            val info = SdkAccountInfo().apply {
                                this.birthday = birthday
                                this.gender = gender
                                this.avatar = pictureUrl
                                this.nickname = nickname
                                this.token = result.accessToken.token
                            }
                            cb(info)
                        }
                    }
                }

                val parameters = Bundle()
                parameters.putString(
                    "fields",
                    "id,name,email,link,gender,birthday,picture,locale,updated_time,timezone,age_range,first_name,last_name"
                )
                // The fields must be attached before executeAsync, because the response carries
                // only the listed fields.
                meInfoRequest.parameters = parameters
                meInfoRequest.executeAsync()

                // Runs alongside the profile request, and its outcome never reaches cb.
                val friendInfoRequest = GraphRequest.newMyFriendsRequest(
                    result.accessToken
                ) { jsonArray: JSONArray?, response: GraphResponse? ->
                    val error = response?.error

                    if (error != null) {
                        FacebookLogger.logger.d(getTag(), "error = $error")
                    } else {
                        FacebookLogger.logger.d(getTag(), " friendInfoRequest success")

                        val list = ArrayList<FacebookAccount>()

                        jsonArray?.let { array ->
                            for (index in 0 until array.length()) {
                                val jsonObject = array?.getJSONObject(index)

                                val pictureObject = jsonObject?.optJSONObject("picture")
                                val dataObject = pictureObject?.optJSONObject("data")
                                val url = dataObject?.optString("url")
                                val birthday = jsonObject?.optString("birthday")
                                val gender = jsonObject?.optString("gender")
                                val nickname = jsonObject?.optString("name")
                                val id = jsonObject?.optString("id")

                                FacebookLogger.logger.d(
                                    getTag(),
                                    "name = ${jsonObject?.optString("name")} , birthday = ${jsonObject?.optString("birthday")} , gender = ${jsonObject?.optString("gender")}, photo = $url"
                                )

                                // Only nickname and token are kept, and every entry carries the
                                // logged-in user's own token.
                                list.add(FacebookAccount().apply {
                                    this.nickname = nickname
                                    this.token = result.accessToken.token
                                })
                            }
                        }

                        FacebookLogger.logger.d(getTag(), "list = $list")

                        // On each successful friends response, overwrites the value under this key
                        // with the list's toString form.
                        StorageManager2.defaultCache.putString("face_book_friends_list", list.toString())
                    }
                }

                val parameters2 = Bundle()
                parameters2.putString(
                    "fields",
                    "id,name,email,link,gender,birthday,picture,locale,updated_time,timezone,age_range,first_name,last_name"
                )
                friendInfoRequest.parameters = parameters2
                friendInfoRequest.executeAsync()

            }

            // Cancellation only logs, and the caller receives nothing.
            override fun onCancel() {
                FacebookLogger.logger.d(getTag(), "registerCallBack :: onCancel()")
            }

        })
    }

    fun unregisterCallback() {
        // Uses the manager from the most recent setup, so a callback registered before a later
        // setup stays attached to the old manager.
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

}

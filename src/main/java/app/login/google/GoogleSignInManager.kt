/*
 * Wraps Google sign-in in one shared object. initialize stores the config and weak activity and
 * fragment references, then builds the client. launchSignIn hands the client's intent to a
 * caller's launcher, and the caller passes the result to handleActivityResult, which reports an
 * account or null. The other methods depend on state that initialize sets, so it must run first.
 */
package app.login.google

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.torrato.login.common.bean.SdkAccountInfo
import app.parcel.ApiAvailability
import java.lang.ref.WeakReference

/**
 * @Description: google 登录
 */
object GoogleSignInManager {

    val TAG = this::class.java.simpleName
    private const val REQUEST_CODE = 901
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Weak so the manager never keeps the activity alive; once it is collected, the availability
     * check has no activity to use.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null

    class GoogleLoginConfig(
            /**
             * 默认 serverClientId
             */
            var clientId: String? = null,
    )

    var config: GoogleLoginConfig = GoogleLoginConfig()
        private set

    /**
     * 获取 Google Play 服务的可用状态码
     */
    private fun getPlayServicesAvailability(): Int? {
        // Null when initialize has not run or the activity was collected; isPlayServicesAvailable
        // then returns false, since null never equals 0.
        val activity = getActivity() ?: return null
        return ApiAvailability.getInstance().getGooglePlayServicesAvailability(activity)
    }

    /**
     * 检查 Google Play 服务是否可用
     */
    fun isPlayServicesAvailable(): Boolean = getPlayServicesAvailability() == 0 // 0: 可用

    /**
     * 获取 activity
     */
    private fun getActivity(): Activity? = activityRef?.get()

    /**
     * 初始化 GoogleSignInClient
     */
    fun initialize(activity: Activity, fragment: Fragment, config: GoogleLoginConfig? = null) {
        // A null config keeps the previous one, and the builder below reads the stored
        // config.
        if (config != null) {
            this.config = config
            logger.i(TAG, "initialize:: config=$config")
        } else {
            logger.e(TAG, "initialize:: config is null")
        }
        activityRef = WeakReference(activity)
        fragmentRef = WeakReference(fragment)
        // With no stored client id, the client id given to the builder is an empty string.
        val googleSignInOption = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(this.config.clientId.orEmpty())
                .requestIdToken(this.config.clientId.orEmpty())
                .build()
        // Replaces any earlier client, so calling initialize again rebuilds it with the current
        // config.
        googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOption)
    }

    fun launchSignIn(launcher: ActivityResultLauncher<Intent>){
        // The intent comes from the client built by initialize; with no client, null is passed to
        // the launcher.
        launcher.launch(googleSignInClient?.signInIntent)
    }

    /**
     * 退出 Google 账号登录
     */
    fun signOut() {
        // Does nothing when no client exists; on completion only a debug line is logged.
        googleSignInClient?.signOut()?.addOnCompleteListener { onSignOut(it) }
    }

    private fun onSignOut(it: Task<*>) {
        logger.d(TAG, "logoutClient :: signOut")
    }

    /**
     * 处理 startActivityForResult 的返回值
     */
    fun handleActivityResult(data: Intent?, cb: (account: SdkAccountInfo?) -> Unit) {
        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // Throws ApiException when the sign-in task failed, which lands in the catch block and
            // yields a null result.
            val account = task.getResult(ApiException::class.java)
            val res = SdkAccountInfo().apply {
                // A missing server auth code becomes an empty string, while a missing id stays
                // null.
                authCode = account?.serverAuthCode.orEmpty()
                id = account?.id
            }
            cb.invoke(res)
            logger.d(
                    TAG,
                    "onActivityResult :: email = ${account?.email}"
            )

        } catch (e: Exception) {
            if (e is ApiException) {
                logger.e(TAG, "onActivityResult :: error = ${e.statusCode} and message = ${e.message}")
            }else{
                logger.e(TAG, "onActivityResult :: error = ${e.message}")
                Log.e(TAG, "onActivityResult :: error = ${e.message}")
            }
            // Both failure branches end here, so the callback receives null for every caught
            // exception.
            cb.invoke(null)
        }
    }
}

/*
 * Supplies an auth token to OkHttp and retries challenged requests with it. The token is cached in
 * memory and in StorageManager2 under a per-user key. getSecret refreshes through the
 * TokenRefresher client at most once per configured interval, using an unlocked check and then a
 * check under the instance lock. A 400 result marks the repository forbidden, which stops further
 * refreshes and retries until refreshToken clears the token, the expiry and the flag.
 */
package app.network.auth

import android.os.SystemClock

import app.auth.token.TokenRefresher
import app.auth2.AuthBean
import app.net.util.NetworkState
import app.storage.StorageManager2

import com.torrato.base.network.NetworkLogger
import com.torrato.base.network.NetworkService

import network.client.ApiClientBase
import network.client.AuthenticatorBase

import java.util.UUID

import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class TokenRepository(
        private val apiService: ApiClientBase, refresher: TokenRefresher?
) : AuthenticatorBase(refresher) {

  private val TAG = TokenRepository::class.java.simpleName

  private var isForbidden = false
  private var token: String? = null

  /**
   * This is the elapsedRealtime of the last successful save. Because it starts at 0, expiry is
   * measured from boot until the first save.
   */
  @Volatile
  private var tokenSavedAt = 0L
  private var expireTime: Long? = 0



  override fun refreshToken() {
    NetworkLogger.logger.i(TAG, "clear :: cleared token")
    token = ""
    expireTime = 0L
    isForbidden = false
  }

  override fun getToken(): String {
    return getToken2()
  }

  override fun getExpireTime(): Long {
    return loadExpireTime()
  }

  private fun getToken2(): String {
    // A blank token, including the empty string set by refreshToken, triggers a reload from
    // storage.
    if (token.isNullOrBlank()) {
      val rawToken = StorageManager2.defaultCache.getString(getTokenKey())
      token = rawToken
    }
    return token ?: ""
  }

  private fun isTokenExpired(): Boolean {
    // The interval is compared against milliseconds. For example, a value of 600000 allows a
    // refresh ten minutes after the last save.
    return SystemClock.elapsedRealtime() - tokenSavedAt > apiService.config.apiConfig.tokenRefreshInternal
  }

  override fun getSecret(): String {
    val tokenProvider = client
    if (tokenProvider == null) {
      NetworkLogger.logger.w(TAG, "refreshToken :: tokenProvider is null")
      return getToken2()
    }

    // This fast path avoids taking the lock when no refresh is needed.
    if (isForbidden || !isTokenExpired()) {
      NetworkLogger.logger.w(TAG, "refreshToken :: token is not dirty, skip refresh...")
      return getToken2()
    }

    NetworkLogger.logger.logVerbose(TAG, "refreshToken :: token is dirty, executing refresh :: ", true)
    // 将方法设置为同步阻塞，保证只有一个请求去刷新token，并在最后得到token
    synchronized(this) {

      // The check is repeated under the lock, so threads that waited reuse the token the first
      // thread saved instead of refreshing again.
      if (!isForbidden && isTokenExpired()) {
        val userId = getUserId()
        val authInfoResult = try {
          if (NetworkState.isNetworkConnected(NetworkService.getContext())) {
            val okHttpClient = apiService.createOkHttpClient()
            tokenProvider.refreshToken(userId, okHttpClient)
          } else {
            // Being offline, or an exception during the refresh, yields error code 0, which never
            // takes the forbidden branch.
            0 to AuthBean()
          }
        } catch (ex: Exception) {
          0 to AuthBean()
        }

        val (errorCode, authInfo) = authInfoResult
        if (authInfo != null && !authInfo.token.isNullOrBlank()) {

          NetworkLogger.logger.logDebug(
            TAG, "refreshToken :: synchronized : refresh : refresh success", true
          )
          saveToken(authInfo.token!!)
          // tokenTime is treated as minutes with three taken off. For example, 60 stores a
          // wall-clock expiry 57 × 60000 ms from now.
          saveExpireTime(System.currentTimeMillis() + (authInfo.tokenTime!! -3) * 60 * 1000)
        } else if (errorCode == 400) {
          NetworkLogger.logger.w(TAG, "refreshToken :: synchronized :: refresh : request is forbidden")
          // userId为空时切勿设置isForbidden
          isForbidden = userId.isNotBlank()
        } else {
          NetworkLogger.logger.logError(
            TAG, "refreshToken :: synchronized : refresh : refresh failed, token is empty", true
          )
        }
      } else {
        NetworkLogger.logger.v(TAG, "refreshToken :: synchronized : token already be refreshed")
      }
    }
    return getToken2()
  }

  /**
   * Keys include the user id, so each user's token and expiry are stored separately.
   */
  private fun getTokenKey() = "mi_api_token_" + getUserId()

  private fun getTokenTimeKey() = "mi_api_token_time_" + getUserId()

  private fun loadExpireTime(): Long {
    expireTime = StorageManager2.defaultCache.getLong(getTokenTimeKey())

    return expireTime ?: 0L
  }

  private fun getUserId() = apiService.config.uid ?: ""

  private fun saveToken(token: String) {
    this@TokenRepository.token = token
    tokenSavedAt = SystemClock.elapsedRealtime()
    // 存储token
    StorageManager2.defaultCache.putString(getTokenKey(), this@TokenRepository.token ?: "")
  }

  private fun saveExpireTime(expireTime: Long) {
    this@TokenRepository.expireTime = expireTime

    StorageManager2.defaultCache.putLong(getTokenTimeKey(), this@TokenRepository.expireTime)
  }

  /**
   * OkHttp calls this when a response needs credentials. Returning null makes it stop retrying.
   */
  override fun authenticate(route: Route?, response: Response): Request? {
    // 确保获取的是最新的Token
    getSecret()
    return if (isForbidden || getToken2().isBlank()) {
      NetworkLogger.logger.e(TAG, "authenticate :: cant request, isForbiddenRequest = $isForbidden")
      null
    } else {
      NetworkLogger.logger.d(TAG, "authenticate :: re call with token : url = ${response.request.url.encodedPath}")
      try {
        // The old response is closed before the retry, and any failure while closing is ignored.
        response.close()
      } catch (ignore: Throwable) {

      }
      // The retry carries a fresh 32-character nonce and the current token. It then passes through
      // the pipeline's onRequest before OkHttp sends it.
      response.request.newBuilder()
        .header("Noncestr", UUID.randomUUID().toString().replace("-", ""))
        .header("Authorization", getToken2()).build().let {
          apiService.getPipelineConfig().onRequest(it)
        }
    }
  }
}

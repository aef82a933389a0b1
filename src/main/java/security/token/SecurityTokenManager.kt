/*
 * Supplies a device security token by running a security SDK's initialization and caching the
 * session string it returns. putAll queues initialization on a cached thread pool, get returns the
 * cached token when valid and otherwise submits the same initialization and waits for it, and read
 * returns the cache without doing any work. initSdkInternal runs one initialization at a time
 * under initLock and calls the SDK init until its listener stores status 10000. After that it only
 * refreshes the session through refreshInternal, which stores any non-blank session through
 * setToken. token and statusCode are volatile because executor and SDK callback threads write them
 * while callers read them.
 */
package security.token

import android.content.Context
import android.os.SystemClock
import app.tools.Logger
import com.torrato.rs.constant.DeviceServiceErrors
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import net.security.device.api.SecurityDevice
import net.security.device.api.SecurityInitListener
import device2.SdkConfig
import device2.TokenCallback
import device2.TokenProvider

internal class SecurityTokenManager(
  private val context: Context,
  private val config: SdkConfig
) : TokenProvider {
  private val maxTokenLength: Int = config.aliMaxTokenLen
  private val maxInitCount: Int = config.aliMaxInitCount
  private val tag: String = SecurityTokenManager::class.java.simpleName
  private val executor = Executors.newCachedThreadPool()
  private var initLock = ReentrantLock()
  private var initSemaphore = Semaphore(1)
  @Volatile
  private var initCount = 0
  @Volatile
  private var statusCode = 10001
  @Volatile
  private var token = ""
  private var tokenTimestamp = 0L
  private val refreshLock = ReentrantLock()

  override fun read(): String {
    return token
  }

  override fun get(key: String): String {
    return requireTokenWithTimeout(0, key)
  }

  /**
   * Starts the security SDK initialization on the background executor.
   */
  override fun putAll(map: Map<String, String>) {
    // A blank key skips initialization entirely, so get can still start it later.
    if (config.aliKey.isBlank()) {
      Logger.log(tag, "initialize :: error, empty key")
    } else if (initCount >= maxInitCount) {
      Logger.log(tag, "initialize :: error, reach max init limit")
    } else {
      executor.execute(object : Runnable {
        override fun run() {
          initSdkInternal("init")
        }
      })
    }
  }

  internal fun initSdkInternal(source: String): DeviceServiceErrors {
    // Fast path that avoids the lock when a usable token is already cached.
    if (isValidToken(token)) {
      return DeviceServiceErrors.UNNECESSARY
    }
    var result = DeviceServiceErrors.SUCCESS
    // Waits at most one second for a running initialization and reports TIMEOUT without touching
    // the SDK if the lock stays taken.
    if (initLock.tryLock(1000, TimeUnit.MILLISECONDS)) {
      // Checks again because the thread that held the lock may have stored a valid token while
      // this one waited.
      if (isValidToken(token)) {
        initLock.unlock()
        return DeviceServiceErrors.UNNECESSARY
      }
      try {
        // Runs until the callback stores the success code 10000; once it has, later calls skip SDK
        // initialization and just refresh the session.
        if (statusCode != 10000) {
          // The permit is held until the SDK callback fires; waiting at most 3 seconds keeps
          // a missing callback from blocking forever.
          val acquired = initSemaphore.tryAcquire(3, TimeUnit.SECONDS)
          SecurityDevice.getInstance().initWithOptions(
            context,
            getOptions(),
            config.aliyunOptions.toMutableMap(),
            object : SecurityInitListener {
              override fun onInitFinish(code: Int) {
                statusCode = code
                refreshInternal(source, null)

                if (acquired) {
                  // hand the permit back to the waiting initializer
                  initSemaphore.release()
                }
              }
            })
          // Wait until the init callback has released the permit.
          val timeoutInitCallback = initSemaphore.tryAcquire(10, TimeUnit.SECONDS)
          if (timeoutInitCallback) {
            // Returns the permit so the semaphore is back to one free permit for the next
            // initialization.
            initSemaphore.release()
          } else {
            Logger.log(tag, "initSdkInternal :: wait timeout for semaphore")
          }
        } else {
          refreshInternal(source, null)
        }
        // Clears the counter after every attempt that reaches this point, including timed-out
        // waits.
        initCount = 0
      } catch (exp: Exception) {
        Logger.log(tag, "initSdkInternal :: error, exp = ${exp.message}")
        exp.printStackTrace()
      }
      initLock.unlock()
    } else {
      Logger.log(tag, "initSdkInternal :: lock failed, source = $source")
      result = DeviceServiceErrors.TIMEOUT
    }
    return result
  }

  private fun getOptions(): String = config.aliKey

  private fun isValidToken(token: String): Boolean {
    // For example, with maxTokenLength 64, a 65-character session counts as invalid, so get starts
    // initialization again.
    return !token.isBlank() && token.length <= maxTokenLength
  }

  private fun refreshInternal(source: String, callback: TokenCallback?): Long {
    var result = false
    var session: String? = null
    var code: Int? = null
    var cost = 0L
    // Refreshes from the init callback and later initializations are serialized here; after 3
    // seconds the callback gets a TIMEOUT report carrying the current token.
    if (refreshLock.tryLock(3, TimeUnit.SECONDS)) {
      try {
        val start = SystemClock.elapsedRealtime()
        val securitySession = SecurityDevice.getInstance().session
        session = securitySession?.session
        code = securitySession?.code
        cost = SystemClock.elapsedRealtime() - start
        // Success requires code 10000, yet any non-blank session is cached whatever the code.
        result = (code == 10000)
        if (session != null && !session.isBlank()) {
          setToken(session)
        }
        // A missing code is reported as UNKNOWN, and cost is the session fetch time in
        // milliseconds.
        callback?.report(result, code ?: DeviceServiceErrors.UNKNOWN.value, "", session ?: "", cost.toInt(), source)
      } catch (exp: Exception) {
        Logger.log(tag, "refreshInternal :: error, exp = ${exp.message}")
        exp.printStackTrace()
        callback?.report(
          false,
          DeviceServiceErrors.EXCEPTION.value,
          "exp:${exp.message}",
          token,
          0,
          "refreshInternal"
        )
      }
      refreshLock.unlock()
    } else {
      callback?.report(false, DeviceServiceErrors.TIMEOUT.value, "timeout", token, 0, "refreshInternal")
    }
    // Stays 0 when the lock times out or the fetch throws before it is measured.
    return cost
  }

  private fun setToken(session: String) {
    token = session
    tokenTimestamp = SystemClock.elapsedRealtime()
  }

  /**
   * get passes 0, so it waits without a bound for initialization, which its lock and semaphore
   * waits limit to roughly 1, 3 and 10 seconds.
   */
  private fun requireTokenWithTimeout(timeout: Long, source: String): String {
    var result = ""
    if (isValidToken(token)) {
      return token
    } else {
      // No usable token yet: run the SDK initialization and wait for it.
      val future = executor.submit(object : Runnable {
        override fun run() {
          initSdkInternal("requireToken")
        }
      })
      try {
        // A positive timeout bounds the wait; otherwise wait until initialization ends.
        if (timeout > 0) {
          future.get(timeout, TimeUnit.MILLISECONDS)
        } else {
          future.get()
        }
      } catch (err: Exception) {
        // Failures and timeouts fall through to whatever token is present.
      }
      // May still be blank or over the length limit if initialization failed or timed out.
      result = token
    }
    return result
  }
}

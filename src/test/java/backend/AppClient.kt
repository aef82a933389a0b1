/*
 * Points the app's NetworkService at a BackendServer and acts as a logged-in member, for tests.
 * connect must run before logIn. connect initializes storage and the service, sets the server URL
 * and switches to the full client, remembering the earlier client for disconnect. logIn then
 * stores the member's token and rebuilds the clients. asMember and sendText act from another
 * device, tap acts as a finger, and await polls while it runs the main looper.
 */
package backend

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.router.Router
import core.AppContextHolder
import locale.LocaleUtils
import app.storage.StorageManager2
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** For tests: the app's network layer pointed at a backend stand-in, with accounts logged in as the app does. */
object AppClient {

    /** The client selected before [connect], put back by [disconnect] (a start earlier in this JVM may have chosen it). */
    private var clientBefore = ApiService.ClientType.BASIC

    /** The full client, as AppLifecycle selects it once privacy is agreed (the basic one sends no token). */
    fun connect(server: BackendServer) {
        val context = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        // Read before switching, so disconnect puts back whichever client was active.
        clientBefore = NetworkService.config.defaultClientType
        NetworkService.config.useClient(ApiService.ClientType.FULL)
    }

    fun disconnect() = NetworkService.config.useClient(clientBefore)

    /** As a login does: the member's id and token stored, the clients rebuilt. */
    fun logIn(server: BackendServer, account: Account) {
        NetworkService.config.uid = account.id
        // The token is stored per member id and comes from a session that the server opens for the
        // account.
        StorageManager2.defaultCache.putString("mi_api_token_${account.id}", server.state.openSession(account).token)
        ApiService.resetData()
    }

    /** The app's context holders and router set up, connected to [server] with [account] logged in, as most screens' tests begin. */
    fun openApp(server: BackendServer, account: Account) {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        LocaleUtils.setAppContext(app)
        Router.initialize(app)
        connect(server)
        logIn(server, account)
    }

    /** A request to [server] as [from]'s own app (another device) sends it, with its session's token. */
    fun asMember(server: BackendServer, from: Account, request: Request.Builder) =
        OkHttpClient().newCall(request.header("Authorization", server.state.openSession(from).token).build()).execute().close()

    /** A text from [from] to [to], sent as [from]'s own app sends it (`chats/v1/send_msg`). */
    fun sendText(server: BackendServer, from: Account, to: Account, text: String) = asMember(server, from, Request.Builder()
        .url(server.baseUrl + "chats/v1/send_msg").post(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("target_id", to.id).addFormDataPart("msg_type", "TextDef").addFormDataPart("content", """{"content":"$text"}""")
            .addFormDataPart("chat_type", "single").addFormDataPart("nickname", from.id).addFormDataPart("avatar_url", "").build()))

    /** A finger's tap through [v]'s window at its middle: it reaches whatever lies there on top. */
    fun tap(v: View) {
        // Window position plus half the size gives the middle: an 80 by 40 view at (100, 200) is
        // touched at (140, 220). Dispatching from the root lets the view on top at that point take
        // the touch.
        val at = IntArray(2).also(v::getLocationInWindow)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    }

    /** Runs the main looper (where LiveData posts land) until value gives non-null. */
    fun <T> await(value: () -> T?): T {
        // Each pass runs the main looper's queued work, then sleeps 10 ms so background threads
        // can move on; after 30 seconds it fails.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value in time")
    }
}

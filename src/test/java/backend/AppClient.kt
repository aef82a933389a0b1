package backend

import android.os.Looper
import app.router.Router
import core.AppContextHolder
import locale.LocaleUtils
import app.storage.StorageManager2
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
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
        clientBefore = NetworkService.config.defaultClientType
        NetworkService.config.useClient(ApiService.ClientType.FULL)
    }

    fun disconnect() = NetworkService.config.useClient(clientBefore)

    /** As a login does: the member's id and token stored, the clients rebuilt. */
    fun logIn(server: BackendServer, account: Account) {
        NetworkService.config.uid = account.id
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

    /** Runs the main looper (where LiveData posts land) until value gives non-null. */
    fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value in time")
    }
}

package service.locator

import app.compat2.CompatApi
import app.compat2.CompatBridge
import service.base.Service2
import service.chat.ChatService
import service.chat.DefaultService
import service.share.ShareService
import service.share.ShareSink
import service.stub.EmptyService
import service.tag.TagService
import service.tag.TagServiceImpl
import event.EventReporter
import com.obrovan.core.analysis.service.firebase.FirebaseServiceImpl
import com.obrovan.core.analysis.service.firebase.LoginService
import java.util.UUID

/**
 * Holds one shared instance per service; getService hands back these same objects, so reassigning
 * a field changes what later callers get.
 */
object ServiceLocator {

    @JvmField
    var emptyService = EmptyService()
    @JvmField
    var defaultService = DefaultService()
    @JvmField
    var profileService = CompatBridge()
    @JvmField
    var chatService = TagServiceImpl()
    @JvmField
    var shareService = ShareService()
    /** The analytics service; it registers itself when [initialize] creates it. */
    @JvmField
    var loginService: LoginService? = null

    /** One id per run of the app, sent with every analytics event. */
    @JvmStatic
    val sessionId: String = UUID.randomUUID().toString()

    private var eventReporter: EventReporter? = null

    /** What the app sets for the analytics services: the signed-in user (null when logged out). */
    class Config(var userId: String? = null)

    @JvmStatic
    val config = Config()

    @JvmStatic
    fun configure(block: (Config) -> Unit) = block(config)

    @JvmStatic
    fun initialize(context: android.content.Context, config: Config?) {
        config?.let { configure { c -> c.userId = it.userId } }
        FirebaseServiceImpl().initialize(context)
    }

    @JvmStatic
    fun register(service: LoginService) {
        loginService = service
    }

    /** The reporter that analytics events are uploaded through; the last one registered wins. */
    @JvmStatic
    fun register(reporter: EventReporter) {
        eventReporter = reporter
    }

    @JvmStatic
    fun eventReporter(): EventReporter? = eventReporter

    // Returns the implementation registered for the requested interface, or null if none matches.
    @JvmStatic
    fun <T : Service2> getService(service: Class<T>): T? {
        // isAssignableFrom checks whether the requested type is a supertype of each interface.
        // Asking for Service2 therefore matches the first branch and returns defaultService.
        return (if (service.isAssignableFrom(ChatService::class.java)) {
            defaultService
        } else if (service.isAssignableFrom(CompatApi::class.java)) {
            profileService
        } else if (service.isAssignableFrom(TagService::class.java)) {
            chatService
        } else if (service.isAssignableFrom(ShareSink::class.java)) {
            shareService
        } else if (service.isAssignableFrom(LoginService::class.java)) {
            loginService
        } else {
            // Unknown types and emptyService's type fall through to null, because EmptyService is
            // never matched.
            null
        }) as? T
    }

    /** Any type the callers ask for: the registered service of getService, or null when it is no Service2. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(service: Class<T>): T? =
        if (Service2::class.java.isAssignableFrom(service)) getService(service as Class<Service2>) as T? else null
}

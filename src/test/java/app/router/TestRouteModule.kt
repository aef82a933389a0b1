/*
 * A module that gives the router a RouteTable with two routes, one injection and two consumers,
 * and declares the target classes those entries point to. ProfileFragmentInjection copies the
 * member_id, nick and tags parameters into a ProfileFragment, each only when the provider returns
 * a value. The two consumers each claim their own scheme or path and answer with text that the
 * tests compare. Both report Int.MAX_VALUE as their priority.
 */
package app.router

import android.app.Activity
import androidx.fragment.app.Fragment
import app.module.IModule
import app.route.RouteCall
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import app.router.loader.ConsumerInfo
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.reflect.TypeToken
import router.base.SchemaPatternConsumer

/** A route table laid out like the generated ones under com/daltavia/core/router/apt/modules, found through META-INF/services. */
class TestRouteModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        // Each route key repeats the path stored in its RouteInfo, and the RouteType decides
        // whether a fragment is created or an activity started.
        table.routes.put("/test/profile", RouteInfo("/test/profile", RouteType.FRAGMENT, ProfileFragment::class.java))
        table.routes.put("/test/page", RouteInfo("/test/page", RouteType.ACTIVITY, PageActivity::class.java))
        // The injection is keyed by the fragment's fully qualified class name.
        table.injections.put(ProfileFragment::class.java.name, InjectionInfo(ProfileFragment::class.java, ProfileFragmentInjection::class.java))
        table.consumers.add(ConsumerInfo(FragmentSchemeConsumer::class.java))
        table.consumers.add(ConsumerInfo(MainTabConsumer::class.java))
        return table
    }
}

class ProfileFragment : Fragment() {
    /**
     * The default -1 survives when member_id is absent, because the assignment runs only on a
     * non-null result.
     */
    var memberId: Int = -1
    var nick: String? = null
    var tags: ArrayList<String>? = null
}

class PageActivity : Activity()

/** Written as the generated *Injection classes are. */
class ProfileFragmentInjection : AbstractInjection<ProfileFragment>() {
    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, provider: ParameterProvider) {
        // A target of another type gives null; getVariable is still called, but the safe calls
        // skip every assignment.
        val fragment = target as? ProfileFragment
        provider.getVariable<Int, ProfileFragment>(this, fragment, "member_id", Int::class.java, Int::class, SerializeType.AUTO)
            ?.let { fragment?.memberId = it }
        provider.getVariable<String, ProfileFragment>(this, fragment, "nick", String::class.java, String::class, SerializeType.AUTO)
            ?.let { fragment?.nick = it }
        // An anonymous TypeToken subclass keeps the generic ArrayList<String> type, which a plain
        // class literal would erase.
        provider.getVariable<ArrayList<String>, ProfileFragment>(
            this, fragment, "tags", object : TypeToken<ArrayList<String>>() {}.type, ArrayList::class, SerializeType.AUTO
        )?.let { fragment?.tags = it }
    }
}

/** Like FragmentLauncherStartFragmentConsumer (under its own scheme: the real one is registered): every route of it, ahead of all others. */
class FragmentSchemeConsumer : SchemaPatternConsumer(schema = "testfragment", path = ".+") {
    /**
     * A route with no path still yields text, fragment:null.
     */
    override fun consume(call: RouteCall<*>): Any? = "fragment:${call.route?.path}"
    override fun getPriority(): Int = Int.MAX_VALUE
}

/** Like MainModuleChangeMainTabConsumer, on a path of its own (the real one is registered). */
class MainTabConsumer : SchemaPatternConsumer(schema = "", path = "/test/main_tab") {
    /**
     * The tab parameter is read with getInt: a route built with tab 2 yields tab:2.
     */
    override fun consume(call: RouteCall<*>): Any? = "tab:${call.route?.getInt("tab")}"
    override fun getPriority(): Int = Int.MAX_VALUE
}

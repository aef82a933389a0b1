/*
 * Copies route parameters onto a VisitorMessageBoardFragment: inject reads "member_id" as an Int
 * and "msg" as a String from the ParameterProvider, then sets each non-null value on the fragment.
 */
package misarix.visitor

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import java.lang.reflect.Type
import kotlin.reflect.KClass
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class VisitorMessageBoardFragmentInjection : AbstractInjection<VisitorMessageBoardFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    // Reads the route parameters and applies the non-null ones to the fragment
    override fun inject(target: Any, injector: ParameterProvider) {
        // If the target is another type, mHost is null: the provider is still queried, but nothing
        // is assigned.
        val mHost = target as? VisitorMessageBoardFragment

        // The TypeToken carries the full Int type and the KClass its class, and both go to
        // getVariable with SerializeType.AUTO.
        val intToken = object : TypeToken<Int>() {}.type

        val intType = Int::class

        val targetMid = injector.getVariable<Int, VisitorMessageBoardFragment>(this, mHost, "member_id", intToken, intType, SerializeType.AUTO)
        targetMid?.let { param ->
            mHost?.targetMid = param
        }

        val targets: Type = object : TypeToken<String>() {}.type

        val stringType: KClass<String> = String::class

        val msg: String? = injector.getVariable<String, VisitorMessageBoardFragment>(this, mHost, "msg", targets, stringType, SerializeType.AUTO) as String?
        msg?.let { param ->
            mHost?.msg = param
        }
    }
}

/*
 * Reads task_id as an Int through the injector and writes it into the fragment. If the target is
 * another type, or the value comes back null, nothing is written.
 */
package com.misarix.msg.topic

import androidx.annotation.Keep
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.reflect.TypeToken

/** Copies the route's "task_id" into the task talk; without it taskId stays 0. */
@Keep
class MeowTopicInteractFragmentInjection : AbstractInjection<MeowTopicInteractFragment>() {
    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: ParameterProvider) {
        val source = target as? MeowTopicInteractFragment
        injector.getVariable<Int, MeowTopicInteractFragment>(this, source, "task_id", object : TypeToken<Int>() {}.type, Int::class, SerializeType.AUTO)
            ?.let { source?.taskId = it as Int }
    }
}
